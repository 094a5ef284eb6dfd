/*
 * Sets the finance adapter on the view's inner list, then either fits the view's height to its
 * content in single-page mode or updates the paging controls and toasts the page number. Every
 * input is a field read from the owning view.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import com.wellebex.winner.helper.StringUtils;

/**
 * Runs on the UI thread after a page of bank products arrives and redraws the list with paging
 * controls.
 */
final class BankFinanPageRefresher implements Runnable {
    final BankFinanListView view;
    BankFinanPageRefresher(BankFinanListView view) { this.view = view; }
    @Override
    public final void run() {
        // Focus is switched off while the adapter and page range change and switched back on at
        // the end.
        view.innerList.setFocusable(false);
        view.setTableAdapter(view.financeAdapter);
        // Page numbers are one-based: offset 40 with pageSize 20 gives 40/20+1 = 3, and integer
        // division rounds an offset inside a page down to that page.
        if (view.singlePage) view.fitHeightToContent();
        else { int i2 = view.offset / view.pageSize+1;view.setPageState(i2, view.hasPrevPage,
                view.hasNextPage); StringUtils.showToast("第" + i2 + "页"); }
        // noContent is set only in single-page mode; a paged list leaves it unchanged.
        view.innerList.setFocusable(true);if(view.singlePage)view.noContent=true;
    }
}
