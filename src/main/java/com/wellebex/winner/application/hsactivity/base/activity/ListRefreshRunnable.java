package com.wellebex.winner.application.hsactivity.base.activity;

/**
 * Posts the owning activity's onRefresh, for use from a handler or another thread.
 */
final class ListRefreshRunnable implements Runnable {
	final AbstractListActivity activity;
	
	ListRefreshRunnable(AbstractListActivity parent) {
		activity = parent;
	}
	
	@Override
	public void run() {
		activity.onRefresh();
	}

}
