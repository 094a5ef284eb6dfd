/*
 * Dialog handler for the "是" button of the "1-21-4-3" risk prompt; it ignores which button fired
 * and opens "1-21-4-27-1", the same target as BuyRiskEvalListener.
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

import com.wellebex.winner.helper.ActivityNavigator;

/**
 * 功能“1-21-4-3”的风险测评监听器
 * 
 */
final class SellRiskEvalListener implements DialogInterface.OnClickListener {
	final StockOtherFunctionActivity activity;

	SellRiskEvalListener(StockOtherFunctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActivityNavigator.openActivityById(activity, "1-21-4-27-1");
	}
}
