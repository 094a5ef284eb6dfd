/*
 * Writes the date picked in a date picker into the credit change date field as year digits
 * followed by a two-digit month and a two-digit day.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class CreditDateSetListener implements DatePickerDialog.OnDateSetListener {

	CreditDateSetListener(CreditChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(final DatePicker view, final int year,
			final int monthOfYear, final int dayOfMonth) {
		// 设置日期
		String date;
		date = String.valueOf(year);
		// DatePicker months count from zero, so one is added. Month and day are zero-padded:
		// monthOfYear 2 and dayOfMonth 5 append "0305" after the year.
		int month = monthOfYear + 1;
		date += ((month < 10) ? "0" : "") + month;
		date += ((dayOfMonth < 10) ? "0" : "") + dayOfMonth;
		activity.dateInput.setText(date);
	}

	final CreditChangeActivity activity;

}
