/*
 * Runnable with the same effect as the A variant: it tells the handler activity's adapter that its
 * data changed, triggering a redraw.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

final class AdapterRefreshRunnableB implements Runnable {
	
	final QueryResponseHandler owner;
	
	AdapterRefreshRunnableB(final QueryResponseHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.activity.adapter.notifyDataSetChanged();
	}
}
