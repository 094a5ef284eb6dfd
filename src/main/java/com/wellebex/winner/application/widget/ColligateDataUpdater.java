/*
 * When run, reads the view's colligateAdapter at that moment, not at construction, and sets it as
 * the view's adapter.
 */
package com.wellebex.winner.application.widget;

/**
 * Puts the rebuilt colligate-info adapter on the list, on the list's thread.
 */
final class ColligateDataUpdater implements Runnable {

	final HomeInfoListView view;

	ColligateDataUpdater(HomeInfoListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.setAdapter(view.colligateAdapter);
	}
}
