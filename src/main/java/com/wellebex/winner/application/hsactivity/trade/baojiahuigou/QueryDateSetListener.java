/*
 * Writes the picked date into dateEdit as an eight-digit number; year 2024, zero-based month 11
 * and day 9 give 20241209, which QueryDatePickerClickListener can read back.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class QueryDateSetListener implements DatePickerDialog.OnDateSetListener {
	final TDEntrustQueryActivity activity;

	QueryDateSetListener(TDEntrustQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Written as yyyyMMdd
		this.activity.dateEdit.setText(String.valueOf((year * 10000) + ((monthOfYear + 1) * 100) + dayOfMonth));
	}
}
