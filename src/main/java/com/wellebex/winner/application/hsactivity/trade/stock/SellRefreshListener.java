/*
 * Completion callback that links finished sell-screen work back to StockSellActivity by calling
 * refreshData, so the shown data follows every completed operation.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import com.wellebex.winner.application.hsactivity.trade.base.support.CompletionCallback;

final class SellRefreshListener implements CompletionCallback {
    final StockSellActivity activity;

    SellRefreshListener(StockSellActivity stockSellActivity) {
        this.activity = stockSellActivity;
    }

    @Override
    public final void onComplete() {
        // Each completion asks the activity for data again.
        this.activity.refreshData();
    }
}
