/*
 * Runs when the user confirms a market-price buy. It may first reset a validity flag on the
 * current account, then opens the buy screen with the buy direction set in the intent. The dialog
 * and the button index are not used.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.TradeAccountHelper;

final class MarketBuyConfirmListener implements DialogInterface.OnClickListener {
    final StockTradeActivity activity;

    MarketBuyConfirmListener(StockTradeActivity stockTradeActivity) {
        this.activity = stockTradeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This variant writes the flag into the current account's parameter map, not the shared
        // config map.
        if (TradeAccountHelper.hasSessionConfig()) {
        	AppContext.getInstance().getQuoteStore().getCurrentAccount().getExtraInfo().put("corp_valid_flag", "0");
        }
        Intent intent = new Intent();
        // This extra is the only data passed to the opened screen; true marks the trade as a buy.
        intent.putExtra("trade_is_buy_key", true);
        // Opens the market-price buy screen, "1-21-4-3".
        ActivityNavigator.openActivity(activity, "1-21-4-3",intent);
	}
}
