/*
 * Sets the company list adapter on the open-account spinner; OpenAccountHandler posts this with
 * runOnUiThread because views must be changed on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.widget.ArrayAdapter;

final class SpinnerAdapterRunnable implements Runnable {
	final OpenAccountHandler handler;
	final ArrayAdapter<CharSequence> adapter;

	SpinnerAdapterRunnable(final OpenAccountHandler handler, final ArrayAdapter<CharSequence> adapter) {
		this.handler = handler;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		handler.activity.departmentSpinner.setAdapter(adapter);
	}

}
