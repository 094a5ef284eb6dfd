/*
 * Opens the terms screen without finishing registration, so going back returns to the filled form.
 */
package com.wellebex.winner.userinfo.register;

import android.content.Intent;
import android.view.View;

final class ProtocolClickListener implements View.OnClickListener {

	final UserRegisterActivity activity;

	ProtocolClickListener(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, UserRegProtocolActivity.class);
		activity.startActivity(intent);
	}

}
