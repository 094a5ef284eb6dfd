/*
 * Date-picker callback for the reserve position screen. It writes only when the activity has a
 * current inputEdit, so a date chosen with no target field is dropped.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Writes the chosen date as yyyyMMdd into the field the date picker was opened for.
 */
final class FundsReserveDateListener implements DatePickerDialog.OnDateSetListener {
	final FundsReservePositionSetActivity activity;

	FundsReserveDateListener(FundsReservePositionSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int day) {
		if (this.activity.inputEdit != null) {
			// The picker's month is zero-based.
			this.activity.inputEdit.setText(String.format("%04d%02d%02d", year, month + 1, day));
		}
	}
}
