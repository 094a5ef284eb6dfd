/*
 * Writes the picked date into the end-date field; picking 5 March 2024 gives 2024*10000 + 3*100 +
 * 5 = 20240305, the form DatePickerClickListener reads back.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetCallback implements DatePickerDialog.OnDateSetListener {
	final XinKaiHuiGouActivity activity;

	DateSetCallback(XinKaiHuiGouActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Written as yyyyMMdd
		this.activity.endDateEdit.setText(String.valueOf((year * 10000) + ((monthOfYear + 1) * 100) + dayOfMonth));
	}
}
