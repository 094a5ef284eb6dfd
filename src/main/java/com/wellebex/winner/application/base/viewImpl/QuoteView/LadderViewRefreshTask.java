/*
 * Runnable that asks the given ladder view's detail list view to refresh its adapter when run.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

final class LadderViewRefreshTask implements Runnable {
    final StockOptionLadderView view;

    LadderViewRefreshTask(StockOptionLadderView stockOptionLadderView) {
        this.view = stockOptionLadderView;
    }

    @Override
    public final void run() {
        this.view.detailListView.refreshAdapter();
    }
}
