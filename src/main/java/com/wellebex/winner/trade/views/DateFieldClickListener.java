/*
 * Routes taps on the begin and end date fields of a TradeDateSearchView to its date picker,
 * passing the field the chosen date should be written to; taps on other views are ignored.
 */
package com.wellebex.winner.trade.views;

import android.view.View;

import com.wellebex.winner.trades.R;

final class DateFieldClickListener implements View.OnClickListener {
    final TradeDateSearchView view;

    DateFieldClickListener(TradeDateSearchView dateSearchView) {
        super();
        view = dateSearchView;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.begin_date) {
            view.showDatePicker(view.beginDateView);
        } else if (v.getId() == R.id.end_date) {
            view.showDatePicker(view.endDateView);
        }
    }
}
