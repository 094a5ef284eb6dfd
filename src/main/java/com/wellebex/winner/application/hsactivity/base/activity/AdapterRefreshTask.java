/*
 * Runnable that tells the given list activity's adapter that its data changed, reaching the
 * activity directly rather than through a response handler.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

final class AdapterRefreshTask implements Runnable {

	final AbstractBaseHListActivity activity;
	
	AdapterRefreshTask(final AbstractBaseHListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
