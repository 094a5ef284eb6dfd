/*
 * Runnable posted 500 ms after a pull-up reaches the last page; running it ends the refresh state
 * of the pulled view.
 */
package com.wellebex.winner.trade.query;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class RefreshCompleteAfterPullUpTask implements Runnable {
	final PullToRefreshListener owner;
	final PullToRefreshBase refreshView;

	RefreshCompleteAfterPullUpTask(PullToRefreshListener owner,
			PullToRefreshBase refreshView) {
		this.owner = owner;
		this.refreshView = refreshView;
	}

	@Override
	public final void run() {
		this.refreshView.onRefreshComplete();
	}
}
