/*
 * Runnable that TradeQueryRefreshListener posts one second after a pull-down at the first page; it
 * ends the view's refresh state.
 */
package com.wellebex.winner.trade;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullDownCompleteTask implements Runnable {
	final TradeQueryRefreshListener outer;
	final PullToRefreshBase refreshView;

	PullDownCompleteTask(TradeQueryRefreshListener listener,
			PullToRefreshBase base) {
		outer = listener;
		refreshView = base;
	}

	@Override
	public final void run() {
		refreshView.onRefreshComplete();
	}
}
