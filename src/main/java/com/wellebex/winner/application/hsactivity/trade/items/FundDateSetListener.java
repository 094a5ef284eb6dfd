package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Stores the chosen date in the shared calendar and refreshes the shown date.
 */
final class FundDateSetListener implements DatePickerDialog.OnDateSetListener {

    final FundOTCSubEntrustView owner;

    FundDateSetListener(final FundOTCSubEntrustView ownerView) {
        this.owner = ownerView;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The month is kept zero-based as the picker delivers it; updateHopeDateText reads the calendar
        // only after all three fields are set.
        this.owner.calendar.set(Calendar.YEAR, year);
        this.owner.calendar.set(Calendar.MONTH, month);
        this.owner.calendar.set(Calendar.DAY_OF_MONTH, day);
        FundOTCSubEntrustView.updateHopeDateText(this.owner);
    }
}
