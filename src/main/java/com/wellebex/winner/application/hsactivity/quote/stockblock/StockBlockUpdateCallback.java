/*
 * Turns the block list's update notification into a call to refreshData.
 */
package com.wellebex.winner.application.hsactivity.quote.stockblock;

final class StockBlockUpdateCallback implements UpdateCallback {
    final StockBlockActivity activity;

    StockBlockUpdateCallback(StockBlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUpdate() {
        activity.refreshData();
    }
}
