/*
 * Writes the date picked in a date dialog into the given text field as an eight-digit year, month
 * and day string.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

final class HistoryDateSetListener implements DatePickerDialog.OnDateSetListener {
    final EditText dateField;
    final WinnerTradeHistroyPage page;

    HistoryDateSetListener(WinnerTradeHistroyPage page, EditText edittext) {
        this.page = page;
        dateField = edittext;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // formats the picked date as yyyyMMdd
        String date = String.valueOf(year);
        // DatePicker months start at zero, so one is added, and a single-digit month or day gets a
        // leading zero; for example, month index 2 and day 7 become "03" and "07".
        String tmdate = (month + 1 < 10 ? (date + "0") : date);
        tmdate += (month + 1);
        String tdate = (day < 10 ? (tmdate + "0" + day) : (tmdate + day));
        dateField.setText(tdate);
    }
}
