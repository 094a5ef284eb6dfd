/*
 * Runnable posted 100 ms after a pull-down on the first page; running it ends the refresh state of
 * the pulled view.
 */
package com.wellebex.winner.trade.query;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 当第一页时候刷新
 */
final class RefreshCompleteOnEmptyTask implements Runnable {
	final PullToRefreshListener owner;
	final PullToRefreshBase refreshView;

	RefreshCompleteOnEmptyTask(PullToRefreshListener owner,
			PullToRefreshBase refreshView) {
		this.owner = owner;
		this.refreshView = refreshView;
	}

	@Override
	public final void run() {
		this.refreshView.onRefreshComplete();
	}
}
