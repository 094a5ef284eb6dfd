/*
 * Writes a date picked for one text field of a TradeDateSearchView, and rolls the field back with
 * a toast when the owner reports the date range invalid.
 */
package com.wellebex.winner.trade.views;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.wellebex.winner.cache.constants.UrlConstants;
import com.wellebex.winner.helper.StringUtils;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    boolean ignoreNext;
    final TradeDateSearchView owner;
    final TextView dateText;

    DateSetListener(TradeDateSearchView dateSearchView, TextView dateTextView) {
        super();
        owner = dateSearchView;
        dateText = dateTextView;
        ignoreNext = false;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month,
            int day) {
        // Calls alternate: after a handled call, the next one is skipped and clears the flag, so
        // the call after that is handled again.
        if (ignoreNext) {
            ignoreNext = false;
            return;
        }
        ignoreNext = true;
        String oldDate = dateText.getText().toString();
        dateText.setText(StringUtils.formatDate(year, month, day));
        // The range check runs with the new text already in place; if it fails, the value saved
        // before the change is put back.
        if (!owner.isDateRangeValid()) {
            StringUtils.showToast(UrlConstants.dateRangeMessage);
            dateText.setText(oldDate);
        }
    }
}
