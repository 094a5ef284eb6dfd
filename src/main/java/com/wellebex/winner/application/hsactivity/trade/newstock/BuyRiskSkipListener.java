/*
 * Dialog handler for the "否" button of the "1-21-4-1" risk prompt: it proceeds to "1-21-4-1"
 * anyway, with the same trade_is_buy_key true extra that the click listener adds when no prompt is
 * needed.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.TradeAccountHelper;

import java.util.Map;

/**
 * “买入”忽略风险测评监听器
 * 
 */
final class BuyRiskSkipListener implements DialogInterface.OnClickListener {
	final StockOtherFunctionActivity activity;

	BuyRiskSkipListener(StockOtherFunctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The click listener reads this flag, and "2" selects the not-yet-assessed wording; here
		// it is set to "0" only when a session config exists.
		if (TradeAccountHelper.hasSessionConfig()) {
			Map<String, String> sessionMap = TradeAccountHelper.getConfigMap();
			sessionMap.put("corp_valid_flag", "0");
		}
		Intent intent = new Intent();
		intent.putExtra("trade_is_buy_key", true);

		ActivityNavigator.openActivity(activity, "1-21-4-1", intent);
	}
}
