/*
 * Dialog button handler for the stock sell screen: any press resets the screen and then reloads
 * its data, with no separate input-clearing call.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;

final class StockSellConfirmListener implements DialogInterface.OnClickListener {
    final HKStockSellActivity activity;

    StockSellConfirmListener(HKStockSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.reset();
        activity.refreshData();
    }
}
