/*
 * Dialog button listener for the intention-buy screen that only dismisses the dialog. Its activity
 * reference is never read, so no request is sent and nothing else changes.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class OtcIntentionBuyCloseListener implements DialogInterface.OnClickListener {
    final OtcIntenionBuyActivity otcIntentionBuyActivity;

    OtcIntentionBuyCloseListener(OtcIntenionBuyActivity otcIntenionBuyActivity) {
        this.otcIntentionBuyActivity = otcIntenionBuyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
