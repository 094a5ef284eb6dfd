/*
 * Handles a click by opening DisclaimerActivity from the AboutActivity it was created with.
 */
package com.wellebex.winner.userinfo.setting;

import android.content.Intent;
import android.view.View;

final class DisclaimerClickListener implements View.OnClickListener {

	final AboutActivity aboutActivity;

	DisclaimerClickListener(final AboutActivity aboutActivity) {
		this.aboutActivity = aboutActivity;
	}

	@Override
	public final void onClick(final View v) {
		// The stored activity is both the intent's Context and the caller, so the disclaimer opens
		// above it.
		final Intent intent = new Intent(this.aboutActivity, DisclaimerActivity.class);
		this.aboutActivity.startActivity(intent);
	}
	
}
