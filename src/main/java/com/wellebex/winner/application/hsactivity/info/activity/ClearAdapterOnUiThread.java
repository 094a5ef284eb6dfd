/*
 * Runnable that detaches the adapter from the main activity's list view; MainActivityHandler posts
 * it through runOnUiThread.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

final class ClearAdapterOnUiThread implements Runnable {
	final MainActivityHandler handler;

	ClearAdapterOnUiThread(MainActivityHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.activity.listView.setAdapter(null);
	}
}
