/*
 * Opens a date picker for the end-date field, preset to today or to the date already in the field,
 * and disables the field while the dialog is open; DatePickerDismissListener re-enables it on
 * dismiss.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.items.SimpleDatePickerDialog;
import com.wellebex.winner.helper.StringUtils;

import java.util.Calendar;

final class DatePickerClickListener implements View.OnClickListener {
	final XinKaiHuiGouActivity activity;

	DatePickerClickListener(XinKaiHuiGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// MONTH is zero-based.
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		String endDate = this.activity.endDateEdit.getText().toString();
		// A complete yyyyMMdd value presets the picker
		if (endDate.length() == 8) {
			// Unparsable parts fall back to 2012, month 1 and day 1; for example "20240315" gives
			// year 2024, month index 2 (March, zero-based) and day 15.
			year = StringUtils.parseIntOrDefault(endDate.substring(0, 4), 2012);
			month = StringUtils.parseIntOrDefault(endDate.substring(4, 6), 1) - 1;
			day = StringUtils.parseIntOrDefault(endDate.substring(6), 1);
		}
		SimpleDatePickerDialog dlg = new SimpleDatePickerDialog(this.activity, this.activity.createDateSetListener(), year, month, day);
		dlg.setTitle("设置日期");
		dlg.setOnDismissListener(new DatePickerDismissListener(this));
		dlg.show();
		// The field stays disabled until the dialog is dismissed
		this.activity.endDateEdit.setEnabled(false);
	}
}
