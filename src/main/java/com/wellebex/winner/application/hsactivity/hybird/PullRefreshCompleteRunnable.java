/*
 * Tells the given pull-to-refresh view that its refresh has finished so it leaves the refreshing
 * state; it is built with the owning stock activity and that view.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshCompleteRunnable
        implements Runnable {
    final MyStockWebViewActivity activity;
    final PullToRefreshBase refreshView;

    PullRefreshCompleteRunnable(MyStockWebViewActivity paramActivity, PullToRefreshBase paramPullToRefreshBase) {
        this.activity = paramActivity;
        this.refreshView = paramPullToRefreshBase;
    }

    @Override
    public final void run() {
        this.refreshView.onRefreshComplete();
    }
}
