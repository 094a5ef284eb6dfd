/*
 * Runnable that attaches the view's colligateAdapter to the HomeInfoListView when it runs.
 */
package com.wellebex.winner.application.widget;

final class SetDetailAdapterTask implements Runnable {
	
	final HomeInfoListView view;

	SetDetailAdapterTask(HomeInfoListView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		view.setAdapter(view.colligateAdapter);
	}
	
}
