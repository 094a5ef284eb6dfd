/*
 * Spinner listener for the credit change screen: selecting any item, at any position, calls
 * markChanged on the activity; clearing the selection does nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.view.View;
import android.widget.AdapterView;

final class CreditSpinnerListener implements AdapterView.OnItemSelectedListener {

	CreditSpinnerListener(CreditChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		CreditChangeActivity.markChanged(activity);
	}

	@Override
	public final void onNothingSelected(final AdapterView<?> parent) {
	}

	final CreditChangeActivity activity;

}
