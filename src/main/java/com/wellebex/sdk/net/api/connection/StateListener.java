/*
 * Callback for a reset and for the boolean outcome of a connect attempt on a given connection.
 */
package com.wellebex.sdk.net.api.connection;

public abstract interface StateListener {
	public abstract void onReset();

	public abstract void onConnectResult(ConnectionApi paramConnectionApi, boolean paramBoolean);
}
