/*
 * Broadcast receiver that reads the Wi-Fi and mobile network states from the connectivity service
 * and passes a code to its connection's onNetworkChange. A missing network info counts as
 * disconnected.
 */
package com.wellebex.sdk.net.api.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkReceiver extends BroadcastReceiver {
	final BaseConnection connection;

	NetworkReceiver(BaseConnection connection) {
		this.connection = connection;
	}

	public final void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifiState = NetworkInfo.State.DISCONNECTED;
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiInfo != null) {
			wifiState = wifiInfo.getState();
		}
		NetworkInfo.State mobileState = NetworkInfo.State.DISCONNECTED;
		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileInfo != null) {
			mobileState = mobileInfo.getState();
		}
		// Codes: 2 when only mobile is connected, 0 when neither is, and 1 when Wi-Fi is connected
		// whatever the mobile state. For example, Wi-Fi and mobile both connected gives 1, while
		// Wi-Fi connecting with mobile off gives 0.
		if ((wifiState != null) && (mobileState != null) && (NetworkInfo.State.CONNECTED != wifiState)
				&& (NetworkInfo.State.CONNECTED == mobileState))
			this.connection.onNetworkChange(2);
		else if ((wifiState != null) && (mobileState != null) && (NetworkInfo.State.CONNECTED != wifiState)
				&& (NetworkInfo.State.CONNECTED != mobileState))
			this.connection.onNetworkChange(0);
		else if ((wifiState != null) && (NetworkInfo.State.CONNECTED == wifiState))
			this.connection.onNetworkChange(1);
	}
}
