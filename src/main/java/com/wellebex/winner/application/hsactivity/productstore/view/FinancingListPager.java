/*
 * Runnable that applies a loaded financing page: it sets the adapter and updates the indicator
 * with a one-based page number. It toasts that number unless firstLoad is set, then calls
 * afterPageLoad and sets noContent.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import com.wellebex.winner.helper.StringUtils;

final class FinancingListPager implements Runnable {
    final FinancingListView view;
    FinancingListPager(FinancingListView paramFinancingListView) { this.view = paramFinancingListView; }
    public final void run() {
        this.view.setTableAdapter(this.view.listAdapter);
        int pageNo = this.view.offset / this.view.pageSize + 1;
        this.view.setPageState(pageNo, this.view.hasPrevPage,
                this.view.hasNextPage);
        if (!this.view.firstLoad) StringUtils.showToast("第" + pageNo + "页");
        FinancingListView.afterPageLoad(this.view);
        this.view.noContent = true;
    }
}
