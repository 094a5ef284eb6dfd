/*
 * Dialog handler for the "否" button of the "1-21-4-3" risk prompt. It sets corp_valid_flag to "0"
 * and opens "1-21-4-3" with trade_is_buy_key true, the extra the click listener puts for that id
 * when no prompt is shown.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.TradeAccountHelper;

import java.util.Map;

/**
 * 功能“1-21-4-3”的忽略风险测评监听器
 * 
 */
final class SellRiskSkipListener implements DialogInterface.OnClickListener {
	final StockOtherFunctionActivity activity;

	SellRiskSkipListener(StockOtherFunctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (TradeAccountHelper.hasSessionConfig()) {
			// Unlike BuyRiskSkipListener, the map comes from the current session's extra info
			// rather than from TradeAccountHelper.getConfigMap.
			Map<String, String> sessionMap = AppContext.getInstance().getQuoteStore().getCurrentSession().getExtraInfo();
			sessionMap.put("corp_valid_flag", "0");
		}
		Intent intent = new Intent();
		intent.putExtra("trade_is_buy_key", true);

		ActivityNavigator.openActivity(activity, "1-21-4-3", intent);
	}
}
