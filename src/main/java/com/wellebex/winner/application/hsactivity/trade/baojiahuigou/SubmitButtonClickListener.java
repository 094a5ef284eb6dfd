/*
 * Click handler that calls submitEntrust only for the view with id submit_button, so it can be
 * attached to other views without triggering a submit.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.view.View;

import com.wellebex.winner.trades.R;

final class SubmitButtonClickListener implements View.OnClickListener {
	final XinKaiHuiGouActivity activity;

	SubmitButtonClickListener(XinKaiHuiGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.submit_button) {
			XinKaiHuiGouActivity.submitEntrust(this.activity);
		}
	}
}
