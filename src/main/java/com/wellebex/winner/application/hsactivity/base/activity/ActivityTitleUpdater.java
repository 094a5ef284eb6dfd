/*
 * Runnable that sets the activity's title view to the text given at construction, and does nothing
 * if that view is still null.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

final class ActivityTitleUpdater implements Runnable {

	final AbstractActivity activity;
	
	final String text;
	
	ActivityTitleUpdater(final AbstractActivity activity, final String text) {
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public final void run() {
		if (activity.titleText != null) {
			activity.titleText.setText(text);
		}
	}
}
