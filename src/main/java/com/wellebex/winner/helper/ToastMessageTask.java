/*
 * Runnable that shows the given text as a short toast using the application context, so it does
 * not depend on any activity being alive.
 */
package com.wellebex.winner.helper;

import android.widget.Toast;

import com.wellebex.winner.application.base.AppContext;

final class ToastMessageTask implements Runnable {
	final String message;

	ToastMessageTask(String message) {
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(AppContext.getInstance()
				.getContext(),
				message, Toast.LENGTH_SHORT)
				.show();
	}
}
