/*
 * Runnable that reissues the quote request using the startPos and sort settings the view holds
 * when it runs.
 */
package com.wellebex.winner.application.base.viewImpl;

final class SinglePageHListViewRefreshTask implements Runnable {
	SinglePageHListViewRefreshTask(AbstractSinglePageHListView hListView) {
		this.hListView = hListView;
	}

	@Override
	public final void run() {
		this.hListView.requestQuotes();
	}

	final AbstractSinglePageHListView hListView;
}
