/*
 * Handles pulls at either end of the paged list by moving startPos one page and reloading. At a
 * boundary it shows a toast and ends the refresh indicator instead.
 */
package com.wellebex.winner.application.base.viewImpl;

import com.wellebex.winner.application.widget.ItemCallback;
import com.wellebex.winner.helper.StringUtils;

final class PageNavigationHandler implements ItemCallback {
    final AbstractBaseHListView view;

    PageNavigationHandler(AbstractBaseHListView owner) {
        view = owner;
    }

    @Override
    public final void onStart() {
        // Example: pageIndex 40 and pageSize 20 set startPos to 20. completeRefresh is skipped
        // here because the reply handler calls it.
        if (view.pageIndex != 0) {
            view.startPos = (short) (view.pageIndex - view.pageSize);
            view.loadData();
            return;
        }
        // On the first page with an active sort, clicking the sort header reruns the sort rather
        // than paging.
        if (view.defaultSortId != 0 && view.titleColumn != 0) {
            view.hListView.getColumnView(view.titleColumn).performClick();
            StringUtils.showToast("切换排序");
        } else {
            StringUtils.showToast("已经是第一页");
        }
        view.hListView.completeRefresh();
    }

    /**
     * Example: pageIndex 20 and pageSize 20 set startPos to 40.
     */
    @Override
    public final void onEnd() {
        if (!view.isLastPage) {
            view.startPos = (short) (view.pageIndex + view.pageSize);
            view.loadData();
            return;
        }
        StringUtils.showToast("已经是最后一页了");
        view.hListView.completeRefresh();
    }
}
