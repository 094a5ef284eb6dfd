/*
 * Confirm-button listener that opens the screen registered as "1-21-4-1", passing true under
 * "trade_is_buy_key" in the intent.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.TradeAccountHelper;

final class BuyConfirmListener implements DialogInterface.OnClickListener {
    final StockTradeActivity activity;

    BuyConfirmListener(StockTradeActivity stockTradeActivity) {
        this.activity = stockTradeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
		// When a session config exists, corp_valid_flag is set to "0" in its map before the next
		// screen opens.
		if (TradeAccountHelper.hasSessionConfig()) {
			TradeAccountHelper.getConfigMap().put("corp_valid_flag", "0");
		}
        Intent intent = new Intent();
        intent.putExtra("trade_is_buy_key", true);
		ActivityNavigator.openActivity(this.activity, "1-21-4-1", intent);
	}
}
