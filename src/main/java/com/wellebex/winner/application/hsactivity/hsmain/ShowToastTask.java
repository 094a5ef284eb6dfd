/*
 * Posted by HsMainActivity.showToast, so a short toast with the given text is shown on the
 * handler's thread.
 */
package com.wellebex.winner.application.hsactivity.hsmain;

import android.widget.Toast;

final class ShowToastTask implements Runnable {
	final HsMainActivity activity;
	final String message;

	ShowToastTask(HsMainActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT).show();
	}
}
