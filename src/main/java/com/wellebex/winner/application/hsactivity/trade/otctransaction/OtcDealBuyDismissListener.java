/*
 * Dialog button listener for the deal-buy screen that just dismisses the dialog, behaving like the
 * close listener; no request is sent and no activity state changes.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class OtcDealBuyDismissListener implements DialogInterface.OnClickListener {
    final OtcDealBuyActivity otcDealBuyActivity;

    OtcDealBuyDismissListener(OtcDealBuyActivity otcDealBuyActivity) {
        this.otcDealBuyActivity = otcDealBuyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
