/*
 * Runnable that calls loadData on the activity, so a reload can be posted and run later.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

final class SinglePageRefreshRunnable implements Runnable {
	final AbstractSinglePageHListActivity activity;
	
	SinglePageRefreshRunnable(AbstractSinglePageHListActivity parent) {
		super();
		this.activity = parent;
	}
	
	@Override
	public void run() {
		activity.loadData();
	}

}
