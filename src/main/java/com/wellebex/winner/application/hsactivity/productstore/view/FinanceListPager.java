/*
 * Runnable that installs the finance list's adapter. A single-page list is resized to fit its
 * content, while a paged list gets its page indicator updated and a toast showing the page number.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import com.wellebex.winner.helper.StringUtils;

final class FinanceListPager implements Runnable {
    final FinanceListView view;
    FinanceListPager(FinanceListView paramFinanceListView) { this.view = paramFinanceListView; }
    public final void run() {
        // The inner list is made unfocusable while the adapter is swapped, and focus is restored
        // afterwards.
        this.view.innerList.setFocusable(false);
        this.view.setTableAdapter(this.view.listAdapter);
        if (this.view.singlePage) { this.view.fitHeightToContent(); }
        else {
            int pageNo = this.view.offset / this.view.pageSize + 1;
            this.view.setPageState(pageNo, this.view.hasPrevPage, this.view.hasNextPage);
            StringUtils.showToast("第" + pageNo + "页");
        }
        this.view.innerList.setFocusable(true);
        // noContent is set only in single-page mode.
        if (this.view.singlePage) this.view.noContent = true;
    }
}
