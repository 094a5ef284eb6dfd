/*
 * Opens a standard DatePickerDialog for TDEntrustQueryActivity's dateEdit, starting at today
 * unless the field already holds an eight-character date; the chosen date goes to the listener
 * returned by getDateSetListener.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.DatePickerDialog;
import android.view.View;

import com.wellebex.winner.helper.StringUtils;

import java.util.Calendar;

final class QueryDatePickerClickListener implements View.OnClickListener {
	final TDEntrustQueryActivity activity;

	QueryDatePickerClickListener(TDEntrustQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		String endDate = this.activity.dateEdit.getText().toString();
		// A complete yyyyMMdd value presets the picker
		if (endDate.length() == 8) {
			// Parse failures fall back to 2012, month 1 and day 1; the picker takes a zero-based
			// month, hence the minus one.
			year = StringUtils.parseIntOrDefault(endDate.substring(0, 4), 2012);
			month = StringUtils.parseIntOrDefault(endDate.substring(4, 6), 1) - 1;
			day = StringUtils.parseIntOrDefault(endDate.substring(6), 1);
		}
		new DatePickerDialog(this.activity, this.activity.getDateSetListener(), year, month, day).show();
	}
}
