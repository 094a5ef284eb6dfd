/*
 * Runs the activity's data reset when the reset dialog's OK button is clicked.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;

final class SettingSystemClickListener implements View.OnClickListener {

	final SettingSystemActivity activity;

	SettingSystemClickListener(SettingSystemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The click view is ignored. All the work is in resetData.
		activity.resetData();
	}
}
