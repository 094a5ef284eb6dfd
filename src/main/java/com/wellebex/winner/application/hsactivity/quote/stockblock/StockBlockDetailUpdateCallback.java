/*
 * Turns the block list's update notification into a call to the detail activity's refreshData.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

final class StockBlockDetailUpdateCallback implements UpdateCallback {
    final StockBlockDetailActivity activity;

    StockBlockDetailUpdateCallback(StockBlockDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUpdate() {
        activity.refreshData();
    }
}
