/*
 * Hands the rows built by AHView.updateList to its adapter and reattaches the adapter to the list.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

final class AHViewRefreshRunnable implements Runnable {

	final AHView view;

	AHViewRefreshRunnable(AHView instance) {
		view = instance;
	}

	@Override
	public final void run() {
		view.listAdapter.setItems(view.rowItems);
		view.pageListView.setAdapter(view.listAdapter);
	}
}
