/*
 * Runnable that tells the owning handler's activity adapter that its data changed, so the list
 * redraws when run.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

final class AdapterRefreshRunnableA implements Runnable {

	final QueryResponseHandler owner;
	
	AdapterRefreshRunnableA(final QueryResponseHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.activity.adapter.notifyDataSetChanged();
	}
}
