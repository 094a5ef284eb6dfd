/*
 * Handles a contract code being chosen in the T-quote list. The picked stock becomes the app's
 * one-item quote list, then its detail screen opens. Text input is ignored.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import android.content.Context;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.ItemSelectCallback;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.List;

final class StockSelectListener implements ItemSelectCallback {
    final StockOptionDetailListActivity activity;

    StockSelectListener(StockOptionDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInput(String text) {
    }

    @Override
    public final void onSelect(StockPosition stock) {
        // The quote list is replaced by a list holding only this stock before navigating, so the
        // detail screen sees just this entry.
        List<StockPosition> quotes = new ArrayList<StockPosition>();
        quotes.add(stock);
        AppContext.getInstance().setQuoteList(quotes);
        Navigator.openStockDetail(this.activity, stock);
    }
}
