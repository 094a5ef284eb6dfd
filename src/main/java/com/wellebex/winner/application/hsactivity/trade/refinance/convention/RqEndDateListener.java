/*
 * Opens ConventionRqActivity's date picker for the end_date field when its view is clicked; the
 * activity attaches it in onWellebexCreate.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

final class RqEndDateListener implements View.OnClickListener {
	final ConventionRqActivity activity;

	RqEndDateListener(ConventionRqActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.showDatePicker(FieldName.end_date);
	}
}
