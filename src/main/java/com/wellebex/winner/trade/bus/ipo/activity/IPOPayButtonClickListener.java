/*
 * Handles the pay button. The abandon confirmation dialog is shown only when the activity's
 * validateAmount check passes; a failed check ends the click here.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.view.View;

final class IPOPayButtonClickListener implements View.OnClickListener {
	final IPOPayActivity activity;

	IPOPayButtonClickListener(IPOPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		if (!activity.validateAmount())
			return;
		IPOPayActivity.showAbandonConfirmDialog(activity);
	}
}
