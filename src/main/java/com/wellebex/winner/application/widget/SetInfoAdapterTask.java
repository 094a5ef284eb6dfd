/*
 * Runnable that attaches the view's expandAdapter to the HomeInfoListView when it runs.
 */
package com.wellebex.winner.application.widget;

final class SetInfoAdapterTask implements Runnable {
	
	final HomeInfoListView view;

	SetInfoAdapterTask(HomeInfoListView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		view.setAdapter(view.expandAdapter);
	}
	
}
