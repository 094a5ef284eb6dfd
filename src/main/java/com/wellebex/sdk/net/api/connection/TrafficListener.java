/*
 * Callback that receives a server address, a long value and a boolean for each traffic report.
 */
package com.wellebex.sdk.net.api.connection;

import com.wellebex.net.connection.ServerAddress;

public abstract interface TrafficListener {
	public abstract void onTraffic(ServerAddress paramServerAddress, long paramLong, boolean paramBoolean);
}
