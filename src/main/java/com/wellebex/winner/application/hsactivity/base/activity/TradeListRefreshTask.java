/*
 * Runnable that passes its stored activity to the static
 * AbstractTradeListActivity.enableNoMoreToast when run.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

final class TradeListRefreshTask implements Runnable {

	final AbstractTradeListActivity activity;
	
	TradeListRefreshTask(final AbstractTradeListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		AbstractTradeListActivity.enableNoMoreToast(activity);
	}
}
