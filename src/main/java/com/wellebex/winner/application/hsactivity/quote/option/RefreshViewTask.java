/*
 * Runnable that onPush posts so the T-quote list view rebuilds its views on the UI thread after
 * push values are copied into the contracts.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

final class RefreshViewTask implements Runnable {
    final StockOptionDetailListActivity activity;

    RefreshViewTask(StockOptionDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.listView.initViews();
    }
}
