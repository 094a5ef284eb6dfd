/*
 * Removes the adapter from the base info list; it is posted to the UI thread when a notice page
 * comes back with no rows.
 */
package com.wellebex.winner.application.base.viewImpl.InfoMainView;

final class ClearAdapterRunnable implements Runnable {

	final InfoServiceMainView view;

	ClearAdapterRunnable(InfoServiceMainView layout) {
		view=layout;
	}

	@Override
	public final void run() {
		view.listView.setAdapter(null);
	}

}
