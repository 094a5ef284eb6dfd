/*
 * Records connection results for HsMessageConnection: a connect result is stored in the shared
 * connected flag, and then loggedIn is set and lock notified to wake the thread waiting in
 * connect(). A reset prints a stack trace and appends "disconnect" to log.txt.
 */
package com.wellebex.winner.service;

import com.wellebex.sdk.net.api.connection.ConnectionApi;
import com.wellebex.sdk.net.api.connection.StateListener;
import com.wellebex.winner.helper.LocalConfigStore;

final class HsConnectionListener implements StateListener {

	@Override
	public final void onConnectResult(ConnectionApi source, boolean succe) {
		// The flag is written before the notify, so connect() can read the result once it wakes.
		HsMessageConnection.connected = succe;
		synchronized (HsMessageConnection.lock) {
			HsMessageConnection.loggedIn = true;
			HsMessageConnection.lock.notify();
		}
	}

	@Override
	public final void onReset() {
		Throwable t = new Throwable();
		t.printStackTrace();
		LocalConfigStore.getInstance().appendLog("log.txt", "disconnect");
	}
}
