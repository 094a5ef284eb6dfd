/*
 * Runnable that TradeQueryRefreshListener posts one second after a pull-up on the last page; it
 * ends the view's refresh state.
 */
package com.wellebex.winner.trade;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullUpCompleteTask implements Runnable {
	final TradeQueryRefreshListener outer;
	final PullToRefreshBase refreshView;

	PullUpCompleteTask(TradeQueryRefreshListener listener,
			PullToRefreshBase base) {
		outer = listener;
		refreshView = base;
	}

	@Override
	public final void run() {
		refreshView.onRefreshComplete();
	}
}
