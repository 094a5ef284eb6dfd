/*
 * Builds an eight-character yyyyMMdd string from the picker's result for a four-digit year and
 * stores it as activity.date. It shows the first six characters or all eight in the last touched
 * input field, depending on the month radio button.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 日结单 日期选择监听器
 *
 */
final class BillDateSetListener implements DatePickerDialog.OnDateSetListener {

    final BillActivity activity;

    BillDateSetListener(BillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        activity.date = String.valueOf(year);
        // DatePicker months count from zero, so one is added, and a zero pad keeps two digits:
        // month index 2 gives "03" and day 5 gives "05".
        if(month + 1 < 10){
            activity.date = activity.date+"0";
        }
        activity.date = activity.date+(month + 1);
        if(day < 10){
            activity.date = activity.date+"0";
        }
        activity.date = activity.date+day;

        if (activity.monthRadioButton.isChecked()){
            activity.inputEdit.setText(activity.date.substring(0, 6));
        }else{
            activity.inputEdit.setText(activity.date);
        }
        // The full eight-character string is kept as the date field's tag, whichever form is
        // shown.
        activity.dateEditText.setTag(activity.date);
    }
}
