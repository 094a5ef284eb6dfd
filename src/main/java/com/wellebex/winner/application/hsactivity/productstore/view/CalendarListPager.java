/*
 * Runnable that applies a loaded calendar page: it reattaches the adapter, updates the page
 * indicator, shows a page-number toast unless this is the first load, then runs the view's
 * afterPageLoad step.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import com.wellebex.winner.helper.StringUtils;

final class CalendarListPager implements Runnable {
    final CalendarListView view;
    CalendarListPager(CalendarListView view) { this.view = view; }
    @Override
    public final void run() {
        view.setTableAdapter(view.adapter);
        // The one-based page number comes from the row offset, e.g. offset 40 with pageSize 20
        // gives 40/20+1 = 3.
        int i2 = view.offset / view.pageSize + 1;
        view.setPageState(i2, view.hasPrevPage,
                view.hasNextPage);
        if (!view.isFirstLoad)
            StringUtils.showToast("第" + i2 + "页");

        CalendarListView.afterPageLoad(view);
        view.noContent = true;
    }
}
