/*
 * Writes the date chosen in a DatePickerDialog to the end-date field as an eight-digit yyyyMMdd
 * string.
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class InvestDateSetListener implements DatePickerDialog.OnDateSetListener {

    final FundFixedInvestEntrustView entrustView;

    InvestDateSetListener(FundFixedInvestEntrustView entrustView) {
        this.entrustView = entrustView;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // formats the date as yyyyMMdd
        String month;
        String day;
        month = String.valueOf(year);
        // monthOfYear is zero-based, hence the + 1. Month 2 and day 5 append "03" and then "05"
        // after the year; month and day each hold the growing string.
        if (monthOfYear + 1 < 10)
            month += "0";
        month += (monthOfYear + 1);
        day = month;
        if (dayOfMonth < 10)
            day += "0";
        day += dayOfMonth;
        entrustView.endDateView.setText(day);

    }
}
