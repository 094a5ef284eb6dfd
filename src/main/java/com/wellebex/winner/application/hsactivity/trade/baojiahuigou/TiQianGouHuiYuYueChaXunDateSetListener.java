/*
 * Writes the date picked in the dialog back into the activity's date field as one eight-digit
 * number, the layout the date picker click listener splits again.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class TiQianGouHuiYuYueChaXunDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TiQianGouHuiYuYueChaXunActivity activity;

    TiQianGouHuiYuYueChaXunDateSetListener(TiQianGouHuiYuYueChaXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear counts from zero, so 1 is added. Month index 2 and day 5 give 300 plus 5, so
        // the number ends in 0305.
        activity.dateEdit.setText(String.valueOf(year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth));
    }
}
