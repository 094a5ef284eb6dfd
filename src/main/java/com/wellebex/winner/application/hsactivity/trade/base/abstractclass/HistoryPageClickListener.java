/*
 * Click handler for the history page: the search button reloads the data, and any other clicked
 * view is cast to an EditText and gets a date picker.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.view.View;
import android.widget.EditText;

import com.wellebex.winner.trades.R;

final class HistoryPageClickListener implements View.OnClickListener {
    final WinnerTradeHistroyPage page;

    HistoryPageClickListener(WinnerTradeHistroyPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // Any view other than the search button that reaches this listener must be an EditText, or
        // the cast throws ClassCastException.
        if (v.getId() == R.id.trade_histroy_search)
            page.loadData();
        else
            page.showDatePicker((EditText) v);
    }
}
