/*
 * Shows a lock screen for the current session, displaying its client id and name and attaching the
 * custom keyboard to the password field. Unlock and logout share one click listener. The back key
 * does nothing, and the back and search title buttons are hidden, so the screen is left through
 * those two buttons. The lock timer is stopped while the screen is open, and with no session the
 * activity finishes at once.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.base.timer.LockTimer;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.trades.R;

public class LockActivity extends AbstractTradeActivity {

	/**
	 * Read when the activity is constructed; if it is null, onWellebexCreate finishes the activity
	 * before any session field is used.
	 */
	ClientSession userInfo = AppContext.getInstance().getQuoteStore().getCurrentSession();

	Button unlockButton;
	Button logoutButton;
	EditText pwdEdit;
	TextView clientIdText;
	TextView usernameText;

	View.OnClickListener buttonClickListener = new LockClickListener(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {

		setContentView(R.layout.lock_activity);
		pwdEdit = (EditText) findViewById(R.id.pwdEt);
		clientIdText = (TextView) findViewById(R.id.client_id);
		
		if(userInfo == null) {
			// Returning here keeps the client id and name from being read from a null session.
			finish();
			return;
		}

		if (userInfo != null && userInfo.getClientId() != null) {
			clientIdText.setText(userInfo.getClientId());
		}

		usernameText = (TextView) findViewById(R.id.username);
		
		if (userInfo != null && userInfo.getClientName() != null) {
			usernameText.setText(userInfo.getClientName() + ":");
		}
		
		usernameText.setText(userInfo.getClientName() + ":");

		softKeyBoard = new MySoftKeyBoard(this, 0);
		softKeyBoard.attachEditText(pwdEdit);

		unlockButton = (Button) findViewById(R.id.unlock_btn);
		logoutButton = (Button) findViewById(R.id.logout_btn);

		unlockButton.setOnClickListener(buttonClickListener);
		logoutButton.setOnClickListener(buttonClickListener);

		// Stopped so that the lock does not fire again while this screen is showing.
		LockTimer.getInstance().stopTimer();
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onStart() {
		// The inherited title buttons may be absent, so each is checked before it is hidden ahead
		// of the base onStart.
		if (leftBackButton != null) {
			leftBackButton.setVisibility(View.GONE);
		}
		if (searchButton != null) {
			searchButton.setVisibility(View.GONE);
		}
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
