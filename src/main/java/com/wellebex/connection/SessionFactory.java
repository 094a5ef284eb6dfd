/*
 * getSharedSession lazily creates one Connection holding ConnectionManager's server addresses and
 * returns that instance afterwards; createSession returns a new Connection with an empty server
 * list.
 */
package com.wellebex.connection;

import com.wellebex.sdk.net.api.connection.ConnectionApi;
import com.wellebex.net.connection.ConnectionManager;

public final class SessionFactory {
	private static ConnectionApi sharedSession = null;

	public static ConnectionApi getSharedSession() {
		if (sharedSession == null) {
			sharedSession = new Connection();
			sharedSession.setAddresses(ConnectionManager.getInstance().getServerAddresses());
		}
		return sharedSession;
	}

	public static ConnectionApi createSession() {
		return new Connection();
	}
}
