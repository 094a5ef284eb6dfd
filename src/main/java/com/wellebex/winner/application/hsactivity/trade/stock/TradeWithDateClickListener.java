/*
 * Click handler for the date query screen: the search button triggers shouldRefresh, and any other
 * clicked view is taken as the date field to fill before dialog 4 opens.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.view.View;
import android.widget.EditText;

import com.wellebex.winner.trades.R;

final class TradeWithDateClickListener implements View.OnClickListener {
    final TradeWithDateActivity activity;

    TradeWithDateClickListener(TradeWithDateActivity tradeWithDateActivity) {
        this.activity = tradeWithDateActivity;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.search_btn) {
            this.activity.shouldRefresh();
            return;
        }
        // The cast assumes every non-search view using this listener is an EditText.
        this.activity.inputEdit = (EditText) v;
        this.activity.showDialog(4);
    }
}
