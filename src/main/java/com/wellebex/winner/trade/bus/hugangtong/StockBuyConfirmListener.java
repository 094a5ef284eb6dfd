/*
 * Alert listener for the buy page that reloads the page and then requests account info again once
 * the user responds.
 */
package com.wellebex.winner.trade.bus.hugangtong;

import android.content.DialogInterface;

final class StockBuyConfirmListener implements DialogInterface.OnClickListener {
    final HKStockBuyPage page;

    StockBuyConfirmListener(HKStockBuyPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.page.onLoad();
        this.page.requestAccountInfo();
    }
}
