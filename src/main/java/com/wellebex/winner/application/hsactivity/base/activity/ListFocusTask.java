/*
 * Runnable that tells the activity's list view that a focusable view is available on the list
 * itself, and skips the call when the list is null.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

final class ListFocusTask implements Runnable {
	
	final AbstractListActivity activity;
	
	ListFocusTask(final AbstractListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		if (activity.listView != null) {
			activity.listView.focusableViewAvailable(activity.listView);
		}
	}
}
