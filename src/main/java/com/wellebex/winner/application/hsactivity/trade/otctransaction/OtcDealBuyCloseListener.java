/*
 * Dialog button listener for the deal-buy screen that only dismisses the dialog. The held activity
 * reference is never read, so no request is sent and no state changes.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class OtcDealBuyCloseListener implements DialogInterface.OnClickListener {
    final OtcDealBuyActivity otcDealBuyActivity;

    OtcDealBuyCloseListener(OtcDealBuyActivity otcDealBuyActivity) {
        this.otcDealBuyActivity = otcDealBuyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
