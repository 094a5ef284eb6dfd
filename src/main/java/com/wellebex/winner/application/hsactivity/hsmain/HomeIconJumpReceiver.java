/*
 * Local broadcast receiver registered by HsMainActivity.onCreate for the home icon jump action. It
 * reads the SessionData extra "icon_home_data" and navigates with it from the main activity. Other
 * actions, or a missing extra, are ignored.
 */
package com.wellebex.winner.application.hsactivity.hsmain;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellebex.winner.helper.JumpHelper;
import com.wellebex.winner.model.SessionData;

final class HomeIconJumpReceiver extends BroadcastReceiver {
	final HsMainActivity activity;

	HomeIconJumpReceiver(HsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.wellebex.hsnet.maidanbao.local.homeiconjump")) {
			SessionData navigationData = (SessionData) intent
					.getSerializableExtra("icon_home_data");

			if (navigationData != null)
				JumpHelper.navigate(navigationData, this.activity);
		}
	}
}
