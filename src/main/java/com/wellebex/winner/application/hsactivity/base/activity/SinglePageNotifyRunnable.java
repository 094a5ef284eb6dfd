/*
 * Runnable that tells the activity's adapter its data changed, so the list redraws from the
 * adapter's current contents.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

final class SinglePageNotifyRunnable implements Runnable {
	final AbstractSinglePageHListActivity activity;
	
	SinglePageNotifyRunnable(AbstractSinglePageHListActivity parent) {
		super();
		this.activity = parent;
	}
	
	@Override
	public void run() {
		activity.adapter.notifyDataSetChanged();
	}

}
