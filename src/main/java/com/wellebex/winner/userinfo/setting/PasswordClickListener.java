/*
 * Passes the button click on to SettingPasswordActivity's goNext step.
 */
package com.wellebex.winner.userinfo.setting;

import android.view.View;

/**
 * 修改用户密码信息请求监听
 */
final class PasswordClickListener implements View.OnClickListener {

	final SettingPasswordActivity activity;

	PasswordClickListener(SettingPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The view clicked is ignored.
		activity.goNext();
	}
}
