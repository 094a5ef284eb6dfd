/*
 * Sends the user from the registration screen to the login screen when the attached view is
 * clicked.
 */
package com.wellebex.winner.userinfo.register;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.userinfo.login.UserLoginActivity;

/**
 * 返回登录
 * 
 */
final class BackToLoginListener implements View.OnClickListener {

	private final UserRegisterActivity activity;

	BackToLoginListener(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, UserLoginActivity.class);
		activity.startActivity(intent);
		// Finishing removes the registration screen, so it is not left under the login screen.
		activity.finish();
	}

}
