package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;

/**
 * Opens the activity's date picker for the date field whenever the view this listener is attached
 * to is clicked.
 */
final class LoanAheadReturnClickListener implements View.OnClickListener{
	final LoanAheadReturnActivity activity;

	LoanAheadReturnClickListener(LoanAheadReturnActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View buttonView) {
		activity.showDatePicker(FieldName.date);
	}
}
