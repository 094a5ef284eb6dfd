/*
 * Closes the stock detail activity, returning the current stock under stock_key and the page index
 * as the result code.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;

final class StockCloseClickListener implements View.OnClickListener {
    final QuoteObjectStockView owner;

    StockCloseClickListener(QuoteObjectStockView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = (Activity) owner.getContext();
        Intent intent = new Intent();
        intent.putExtra("stock_key", owner.stock);
        boolean isShowFiveDay = AppContext
                .getInstance().getConfig().getString("is_show_five_day")
                .equals("true");
        // The page index drops by one when it is above 1 and the five-day page is either off in
        // the config or unsupported for the stock's kind, e.g. 3 becomes 2; the is_show_five_day
        // entry must exist, since equals is called on it.
        if (owner.pageIndex > 1
                && (!isShowFiveDay || !StringUtils.supportsFiveDay(owner.stock
                .getQuoteKind())))
            owner.pageIndex--;
        activity.setResult(owner.pageIndex, intent);
        activity.finish();
    }
}
