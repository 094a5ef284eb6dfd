/*
 * Opens ConventionRzActivity's date picker for the start_date field when its view is clicked; the
 * activity attaches it in onWellebexCreate.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

final class RzStartDateListener implements View.OnClickListener {
	final ConventionRzActivity activity;

	RzStartDateListener(ConventionRzActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.showDatePicker(FieldName.start_date);
	}
}
