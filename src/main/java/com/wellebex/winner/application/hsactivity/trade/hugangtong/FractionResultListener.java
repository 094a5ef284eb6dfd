/*
 * Dialog button handler for the fraction buy screen: any button press resets the screen and then
 * reloads its data, in that order.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;

final class FractionResultListener implements DialogInterface.OnClickListener {
    final HKFractionBuyActivity activity;

    FractionResultListener(HKFractionBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.reset();
        activity.refreshData();
    }
}
