/*
 * Dialog button listener that opens the screen registered under id "1-21-4-27-1" from the stock
 * trade activity, whichever button is pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

import com.wellebex.winner.helper.ActivityNavigator;

final class TradeHelpClickListener implements DialogInterface.OnClickListener {
    final StockTradeActivity activity;

    TradeHelpClickListener(StockTradeActivity stockTradeActivity) {
        this.activity = stockTradeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityNavigator.openActivityById(this.activity, "1-21-4-27-1");
    }
}
