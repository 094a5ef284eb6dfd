package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustHandler;

final class SellAsyncTask extends EntrustHandler {
    final StockSellActivity activity;

    SellAsyncTask(StockSellActivity stockSellActivity, Context context) {
        super(context);
        this.activity = stockSellActivity;
    }

    @Override
    protected final void handleNoData() {
        this.activity.dismissProgressDialog();
        // All allocations are done: clear the form and reload the holdings, as after a single
        // entrust.
        this.activity.reset();
        this.activity.refreshData();
    }
}
