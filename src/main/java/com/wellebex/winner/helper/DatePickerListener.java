/*
 * Writes a date chosen in a DatePickerDialog into an EditText as the year, a two-digit month and a
 * two-digit day, with no separators.
 */
package com.wellebex.winner.helper;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

/**
 * DatePickerDialog封装
 */
final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    DatePickerListener(EditText text) {
        input = text;
    }

    final EditText input;

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // DatePicker months are zero-based, so month index 2 with day 7 yields the suffix 0307
        // after the year.
        int m = monthOfYear + 1;
        String text = String.valueOf(year);
        if (m < 10) {
            text += "0";
        }
        text += m;
        if (dayOfMonth < 10) {
            text += "0";
        }
        text += dayOfMonth;
        input.setText(text);
    }
}
