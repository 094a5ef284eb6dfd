/*
 * Runnable posted 100 ms after a pull-down has shown a stored page; running it ends the refresh
 * state of the pulled view.
 */
package com.wellebex.winner.trade.query;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshCompleteAfterPullDownTask implements Runnable {
	final PullToRefreshListener owner;
	final PullToRefreshBase refreshView;

	RefreshCompleteAfterPullDownTask(PullToRefreshListener owner,
			PullToRefreshBase refreshView) {
		this.owner = owner;
		this.refreshView = refreshView;
	}

	@Override
	public final void run() {
		this.refreshView.onRefreshComplete();
	}
}
