/*
 * On any code selection, switches the right-hand tabs to index 1 and asks the StockDetailView to
 * request data again; the selected value and index are not used.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import com.wellebex.winner.application.hsactivity.trade.base.items.CodeSelectListener;

final class ValueChangeRefreshListener implements CodeSelectListener {
    final StockDetailView view;

    ValueChangeRefreshListener(StockDetailView view) {
        this.view = view;
    }

    @Override
    public final void onSelected(String value, int index) {
        view.rightTabView.setCurrentTab(1);
        view.requestData();
    }
}
