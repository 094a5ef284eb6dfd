/*
 * Runnable that redraws the view's adapter rows; like any notifyDataSetChanged call it must run on
 * the UI thread.
 */
package com.wellebex.winner.application.base.viewImpl;

final class SinglePageHListViewNotifyTask implements Runnable {
	SinglePageHListViewNotifyTask(final AbstractSinglePageHListView hListView) {
		this.hListView = hListView;
	}

	final AbstractSinglePageHListView hListView;

	@Override
	public void run() {
		this.hListView.adapter.notifyDataSetChanged();
	}
}
