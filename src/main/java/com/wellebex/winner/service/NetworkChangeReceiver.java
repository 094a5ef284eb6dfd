/*
 * HsMessageConnection registers this receiver for connectivity changes, and onReceive does nothing
 * with the broadcasts it gets.
 */
package com.wellebex.winner.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NetworkChangeReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
	   
	}
}
