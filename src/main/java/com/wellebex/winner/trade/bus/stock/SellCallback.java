/*
 * Completion callback that calls resetStock(true) on the entrust sell page it was built with
 * whenever completion is reported.
 */
package com.wellebex.winner.trade.bus.stock;

import com.wellebex.winner.application.hsactivity.trade.base.support.CompletionCallback;

final class SellCallback implements CompletionCallback {

    final TradeStockEntrustSellPage page;

    SellCallback(TradeStockEntrustSellPage page) {
        this.page = page;
    }

    @Override
    public final void onComplete() {
        page.resetStock(true);
    }
}
