/*
 * Forwards a page refresh from the block list to the block activity's refreshData.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

final class StockBlockRefreshCallback implements RefreshCallback {
    final StockBlockActivity activity;

    StockBlockRefreshCallback(StockBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.refreshData();
    }
}
