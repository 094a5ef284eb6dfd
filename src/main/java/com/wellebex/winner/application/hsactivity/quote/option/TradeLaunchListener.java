/*
 * Opens the option trade screen for a contract picked from the T-quote list. Navigation goes
 * through navigateAfterLogin with trade type "4".
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.items.ItemSelectListener;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

final class TradeLaunchListener implements ItemSelectListener {
    final StockOptionDetailListActivity activity;

    TradeLaunchListener(StockOptionDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(StockPosition stock) {
        Intent intent = new Intent();
        // The extras pass the picked contract, the underlying's quote symbol from the activity and
        // the contract's own quote symbol.
        intent.putExtra("stock_key", stock);
        intent.putExtra("code", this.activity.option.getQuoteSymbol());
        intent.putExtra("option_code", stock.getQuoteSymbol());
        intent.putExtra("login_trade_type", "4");
        Navigator.navigateAfterLogin(this.activity, "1-21-24-1-1", intent);
    }
}
