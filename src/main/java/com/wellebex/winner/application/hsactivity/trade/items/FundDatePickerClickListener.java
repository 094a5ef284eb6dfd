/*
 * Shows a date picker on click. The picker starts at the owner's calendar year, month and day, and
 * reports the chosen date to the owner's dateSetListener.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class FundDatePickerClickListener implements android.view.View.OnClickListener {

    final FundOTCSubEntrustView owner;

    FundDatePickerClickListener(final FundOTCSubEntrustView ownerView) {
        this.owner = ownerView;
    }

    @Override
    public final void onClick(View view) {
        // Each click builds a new dialog. The month from Calendar is zero-based, which
        // DatePickerDialog also expects, so no offset is added.
        DatePickerDialog picker =
                new DatePickerDialog(this.owner.context, this.owner.dateSetListener,
                        this.owner.calendar.get(Calendar.YEAR),
                        this.owner.calendar.get(Calendar.MONTH),
                        this.owner.calendar.get(Calendar.DAY_OF_MONTH));
        picker.show();
    }
}
