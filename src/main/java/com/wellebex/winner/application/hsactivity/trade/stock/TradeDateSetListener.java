/*
 * Writes the date chosen in the picker into the activity's current input field as the year
 * followed by a two-digit month and a two-digit day.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class TradeDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TradeWithDateActivity activity;

    TradeDateSetListener(TradeWithDateActivity tradeWithDateActivity) {
        this.activity = tradeWithDateActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        String dateString = String.valueOf(year);
        // The picker's month is zero-based, hence the +1; month index 0 becomes "01" and day 5
        // becomes "05".
        if (monthOfYear + 1 < 10) {
            dateString = dateString + "0";
        }
        dateString = dateString + (monthOfYear + 1);
        if (dayOfMonth < 10) {
            dateString = dateString + "0";
        }
        dateString = dateString + dayOfMonth;
        this.activity.inputEdit.setText(dateString);
    }
}
