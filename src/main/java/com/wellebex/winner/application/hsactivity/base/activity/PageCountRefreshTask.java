/*
 * Runnable that calls refresh on the handler activity's list view; QueryResponseHandler posts it
 * to the UI thread.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

final class PageCountRefreshTask implements Runnable {

	final QueryResponseHandler owner;
	
	PageCountRefreshTask(final QueryResponseHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.activity.listView.refresh();
	}
}
