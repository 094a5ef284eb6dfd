/*
 * Runnable that, when the list view exists, tells it through focusableViewAvailable that a
 * focusable view is available.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

final class TradeListFocusRunnable implements Runnable {
	final AbstractTradeListActivity activity;
	
	TradeListFocusRunnable(AbstractTradeListActivity parent) {
		activity = parent;
	}
	
	@Override
	public void run() {
		if (activity.listView != null) {
			activity.listView.focusableViewAvailable(activity.listView);
		}
	}

}
