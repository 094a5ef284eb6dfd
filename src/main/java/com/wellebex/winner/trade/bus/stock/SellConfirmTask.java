/*
 * Entrust handler tied to a sell page; when its no-data hook runs, it requests the page's account
 * info and then calls postSubmit(true), in that order.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustHandler;

final class SellConfirmTask extends EntrustHandler {

    final TradeStockEntrustSellPage page;

    SellConfirmTask(TradeStockEntrustSellPage page, Context context) {
        super(context);
        this.page = page;
    }

    @Override
    protected final void handleNoData() {
        page.requestAccountInfo();
        page.postSubmit(true);
    }
}
