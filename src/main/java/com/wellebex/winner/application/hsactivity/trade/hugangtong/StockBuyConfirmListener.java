/*
 * Dialog button handler for the stock buy screen: any press clears the inputs, resets the screen
 * and then reloads its data, in that order.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;

final class StockBuyConfirmListener implements DialogInterface.OnClickListener {
    final HKStockBuyActivity activity;

    StockBuyConfirmListener(HKStockBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.clearInputs();
        activity.reset();
        activity.refreshData();
    }
}
