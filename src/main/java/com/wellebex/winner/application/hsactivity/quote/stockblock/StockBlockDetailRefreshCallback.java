/*
 * Forwards a page refresh from the block list to the detail activity by calling its refreshData.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

final class StockBlockDetailRefreshCallback implements RefreshCallback {
    final StockBlockDetailActivity activity;

    StockBlockDetailRefreshCallback(StockBlockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.refreshData();
    }
}
