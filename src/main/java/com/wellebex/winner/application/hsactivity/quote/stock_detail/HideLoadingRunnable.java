/*
 * Runnable that hides the right-hand tab view of a StockDetailView and then refreshes its tab view
 * from the stock detail layout.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import android.view.View;

final class HideLoadingRunnable implements Runnable {
    final StockDetailView view;

    HideLoadingRunnable(StockDetailView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.rightTabView.setVisibility(View.GONE);
        view.tabView.update(view.stockDetailLayout);
    }
}
