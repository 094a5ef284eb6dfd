/*
 * Second dialog button listener for the intention-buy screen that only dismisses the dialog,
 * matching the close listener; its activity reference is never used.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class OtcIntentionBuyDismissListener implements DialogInterface.OnClickListener {
    final OtcIntenionBuyActivity otcIntentionBuyActivity;

    OtcIntentionBuyDismissListener(OtcIntenionBuyActivity otcIntenionBuyActivity) {
        this.otcIntentionBuyActivity = otcIntenionBuyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
