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
        this.activity.updateView();
        StockSellActivity.access$3700(this.activity);
    }
}
