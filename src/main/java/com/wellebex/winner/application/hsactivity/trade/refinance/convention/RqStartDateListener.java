/*
 * Opens ConventionRqActivity's date picker for the start_date field when its view is clicked; the
 * activity attaches it in onWellebexCreate.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

final class RqStartDateListener implements View.OnClickListener {
	final ConventionRqActivity activity;
	RqStartDateListener(ConventionRqActivity activity) {
		this.activity = activity;
	}
	public final void onClick(View view) {
		activity.showDatePicker(FieldName.start_date);
	}
}
