/*
 * Opens a date picker preset from the date field. Text of exactly eight characters is read as four
 * year digits, two month digits and two day digits. Any other length uses today's date from the
 * device calendar.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.DatePickerDialog;
import android.view.View;

import com.wellebex.winner.helper.StringUtils;

import java.util.Calendar;

final class TiQianGouHuiYuYueChaXunDatePickerClickListener implements View.OnClickListener {
    final TiQianGouHuiYuYueChaXunActivity activity;

    TiQianGouHuiYuYueChaXunDatePickerClickListener(TiQianGouHuiYuYueChaXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DatePickerDialog dialog;
        Calendar c = Calendar.getInstance();
        int d;
        int month;
        int day;
        String dateStr = activity.dateEdit.getText().toString();
        if (dateStr.length() == 8) {
            // A part that does not parse falls back to 2012 for the year and 1 for the month and
            // day; the month fallback becomes 0 after the shift below.
            d = StringUtils.parseInt(dateStr.substring(0, 4), 2012);
            // DatePickerDialog counts months from zero, so the two month digits "03" become 2.
            month = StringUtils.parseInt(dateStr.substring(4, 6), 1) - 1;
            day = StringUtils.parseInt(dateStr.substring(6), 1);
        } else {
            d = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
        }
        // The date set listener comes from the activity, so the picked date is written back into
        // the same dateEdit field.
        dialog = new DatePickerDialog(activity, activity.getDateSetListener(), d, month, day);
        dialog.show();
    }
}
