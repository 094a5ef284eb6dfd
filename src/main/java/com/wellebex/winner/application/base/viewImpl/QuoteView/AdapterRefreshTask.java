/*
 * Runnable that tells the given view's adapter its data changed, so any list it backs redraws.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

final class AdapterRefreshTask implements Runnable {
    final StockOptionView view;

    AdapterRefreshTask(StockOptionView stockOptionView) {
        this.view = stockOptionView;
    }

    @Override
    public final void run() {
        this.view.adapter.notifyDataSetChanged();
    }
}
