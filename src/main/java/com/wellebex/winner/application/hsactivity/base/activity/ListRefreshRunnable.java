package com.wellebex.winner.application.hsactivity.base.activity;

/**
 * Posted 3 seconds after an edge toast, so the next edge toast can be shown again.
 */
final class ListRefreshRunnable implements Runnable {
	final AbstractListActivity activity;
	
	ListRefreshRunnable(AbstractListActivity parent) {
		activity = parent;
	}
	
	@Override
	public void run() {
		AbstractListActivity.enableEdgeToast(activity);
	}

}
