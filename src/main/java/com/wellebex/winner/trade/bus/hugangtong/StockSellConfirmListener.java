/*
 * Alert listener for HKStockSellPage's entrust result: onLoad runs first, then requestAccountInfo
 * refreshes the sellable data.
 */
package com.wellebex.winner.trade.bus.hugangtong;

import android.content.DialogInterface;

final class StockSellConfirmListener implements DialogInterface.OnClickListener {
    final HKStockSellPage page;

    StockSellConfirmListener(HKStockSellPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.page.onLoad();
        this.page.requestAccountInfo();
    }
}
