package com.wellebex.sdk.net.api.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkReceiver extends BroadcastReceiver {
	final BaseConnection connection;

	NetworkReceiver(BaseConnection paramBaseConnection) {
		this.connection = paramBaseConnection;
	}

	public final void onReceive(Context paramContext, Intent paramIntent) {
		ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext
				.getSystemService("connectivity");
		NetworkInfo.State localState1 = NetworkInfo.State.DISCONNECTED;
		NetworkInfo localNetworkInfo1 = localConnectivityManager.getNetworkInfo(1);
		if (localNetworkInfo1 != null) {
			localState1 = localNetworkInfo1.getState();
		}
		NetworkInfo.State localState2 = NetworkInfo.State.DISCONNECTED;
		NetworkInfo localNetworkInfo2 = localConnectivityManager.getNetworkInfo(0);
		if (localNetworkInfo2 != null) {
			localState2 = localNetworkInfo2.getState();
		}
		if ((localState1 != null) && (localState2 != null) && (NetworkInfo.State.CONNECTED != localState1)
				&& (NetworkInfo.State.CONNECTED == localState2))
			this.connection.onNetworkChange(2);
		else if ((localState1 != null) && (localState2 != null) && (NetworkInfo.State.CONNECTED != localState1)
				&& (NetworkInfo.State.CONNECTED != localState2))
			this.connection.onNetworkChange(0);
		else if ((localState1 != null) && (NetworkInfo.State.CONNECTED == localState1))
			this.connection.onNetworkChange(1);
	}
}
