/*
 * Runnable that ends the pull-to-refresh animation on its stored view; RefreshListener posts it
 * with a one-second delay when no data request is made.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshCompleteTask implements Runnable {
    final RefreshListener listener;
    final PullToRefreshBase refreshView;

    RefreshCompleteTask(RefreshListener listener,
                PullToRefreshBase refreshView) {
        this.listener = listener;
        this.refreshView = refreshView;
    }

    @Override
    public final void run() {
    	refreshView.onRefreshComplete();
    }
}
