/*
 * Broadcast receiver that, on any broadcast delivered to it, asks the shared activity stack to
 * finish all of its activities; the intent's contents are never examined.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellebex.winner.application.menu.ActivityStack;

final class ExitReceiver extends BroadcastReceiver {

	final AbstractActivity activity;
	
	ExitReceiver(final AbstractActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		ActivityStack.getInstance().finishAll();
	}

}
