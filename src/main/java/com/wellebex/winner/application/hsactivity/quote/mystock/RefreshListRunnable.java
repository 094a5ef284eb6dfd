/*
 * Runs on the UI thread for EditMyStockHandler. It attaches the activity's current adapter to its
 * list view and requests a redraw.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

final class RefreshListRunnable implements Runnable {
    final EditMyStockHandler handler;

    RefreshListRunnable(EditMyStockHandler h) {
        this.handler = h;
    }

    @Override
    public final void run() {
        this.handler.activity.stockListView.setAdapter(this.handler.activity.adapter);
        this.handler.activity.stockListView.postInvalidate();
    }
}
