/*
 * Formats the picked hour and minute as zero-padded "HH:mm" text and writes it into the activity's
 * date-time input. The pick is dropped when the activity has no such input.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

/**
 * Writes the time picked in the dialog into the activity's time input as "HH:mm".
 */
final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final AbstractActivity activity;

	TimeSetListener(AbstractActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		if (activity.dateTimeInput != null) {
			// Each part is padded to two digits by hand, so 9:05 becomes "09:05" and 14:30 stays
			// "14:30"; hourOfDay arrives as 0–23.
			activity.dateTimeInput.setText((hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay)) + ":"
					+ (minute < 10 ? "0" + minute : String.valueOf(minute)));
		}
	}
}
