/*
 * Click handler for a NumberSpinner's delete and add buttons; it tells them apart by view id and
 * moves the value by one step per press.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.view.View;

import com.wellebex.winner.trades.R;

final class NumberSpinnerClickListener implements android.view.View.OnClickListener {

	NumberSpinnerClickListener(NumberSpinner numberSpinner) {
		super();
		spinner = numberSpinner;
	}

	public final void onClick(View view) {
		int viewID = view.getId();
		if (viewID == R.id.number_spinner_delete) {
			// The check uses the value before subtracting, so only values above 2.0 are decreased.
			if (spinner.getValue() > 2.0F) {
				NumberSpinner.addValue(spinner, spinner.step*(-1.0F));
			}
		} else if (viewID == R.id.number_spinner_add) {
			NumberSpinner.addValue(spinner, spinner.step);
		}
	}

	private final NumberSpinner spinner;
}
