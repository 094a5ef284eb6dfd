/*
 * When run, reads the view's expandAdapter at that moment, not at construction, and sets it as the
 * view's adapter.
 */
package com.wellebex.winner.application.widget;

/**
 * Puts the rebuilt expand-info adapter on the list, on the list's thread.
 */
final class ExpandDataUpdater implements Runnable {

	final HomeInfoListView view;

	ExpandDataUpdater(HomeInfoListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.setAdapter(view.expandAdapter);
	}
}
