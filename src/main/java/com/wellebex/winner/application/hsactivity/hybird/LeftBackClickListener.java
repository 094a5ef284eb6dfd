/*
 * Sends taps on the left back button to handleLeftHomeButton, which steps back in web history or
 * closes the activity; taps on any other view id are ignored.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.view.View;

import com.wellebex.winner.trades.R;

final class LeftBackClickListener implements View.OnClickListener {
	final WebViewGeneralActivity activity;

	LeftBackClickListener(WebViewGeneralActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.left_back_button) {
			activity.handleLeftHomeButton();
		}
	}
}
