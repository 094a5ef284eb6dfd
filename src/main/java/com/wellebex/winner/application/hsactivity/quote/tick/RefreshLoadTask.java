/*
 * Ends the refresh, then, if the last tick scan found at least one record (currentPage above 0),
 * requests the tick page from the activity's offset and currentPage.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshLoadTask implements Runnable {
    final RefreshListener listener;
    final PullToRefreshBase refreshView;

    RefreshLoadTask(RefreshListener listener,
    		PullToRefreshBase refreshView) {
        this.listener = listener;
        this.refreshView = refreshView;
    }

    @Override
    public final void run() {
    	refreshView.onRefreshComplete();
        if (listener.activity.currentPage > 0) {
        	ChengjiaomingxiActivity.requestTickPage(listener.activity, listener.activity.offset, listener.activity.currentPage);
        }
    }
}
