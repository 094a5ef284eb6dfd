/*
 * Handles taps on the credit change date field by opening the date picker for it, but only while
 * the field is enabled, so a disabled field ignores taps.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;

final class CreditDateClickListener implements View.OnClickListener {

	CreditDateClickListener(CreditChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		if (activity.dateInput.isEnabled()) {
			CreditChangeActivity.showDatePicker(activity, activity.dateInput);
		}
	}

	final CreditChangeActivity activity;

}
