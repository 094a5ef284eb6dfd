/*
 * DatePickerDialog whose onDateChanged override does nothing, so the superclass's reaction to each
 * date change is skipped while the constructor still hands the set listener to the superclass.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

/**
 *日期变化时不做任何处理
 */
public final class SimpleDatePickerDialog extends DatePickerDialog {
	public SimpleDatePickerDialog(Context context, DatePickerDialog.OnDateSetListener dateSetListener, int year, int monthOfYear, int dayOfMonth) {
		super(context, dateSetListener, year, monthOfYear, dayOfMonth);
	}

	@Override
	public final void onDateChanged(DatePicker view, int year, int month, int day) {
	}
}
