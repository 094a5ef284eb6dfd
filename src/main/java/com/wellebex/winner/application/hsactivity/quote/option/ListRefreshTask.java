/*
 * Runnable that StockOptionActivity posts with runOnUiThread so its adapter redraws after the row
 * count has been reset.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

final class ListRefreshTask implements Runnable {
    final StockOptionActivity activity;

    ListRefreshTask(StockOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.adapter.notifyDataSetChanged();
    }
}
