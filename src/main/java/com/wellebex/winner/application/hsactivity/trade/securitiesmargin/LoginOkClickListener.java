package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;

import com.wellebex.winner.trades.R;

/**
 * Reads the password, marks the login as user-initiated, then sends the login with it.
 */
final class LoginOkClickListener implements View.OnClickListener {

	LoginOkClickListener(DBWLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (v.getId() != R.id.ok_button) {
			return;
		}
		String password = activity.passwordInput.getText().toString();
		activity.firstSelection = false;
		activity.sendLoginRequest(password);
	}

	final DBWLoginActivity activity;

}
