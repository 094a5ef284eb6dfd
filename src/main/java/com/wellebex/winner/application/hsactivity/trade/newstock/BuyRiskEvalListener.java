/*
 * Dialog button handler that ignores which button index it receives and opens the activity
 * registered as "1-21-4-27-1"; StockOtherItemClickListener attaches it as the "是" button of the
 * risk prompt for "1-21-4-1".
 */
package com.wellebex.winner.application.hsactivity.trade.newstock;

import android.content.DialogInterface;

import com.wellebex.winner.helper.ActivityNavigator;

/**
 * “买入”风险测评监听器
 * 
 */
final class BuyRiskEvalListener implements DialogInterface.OnClickListener {
	final StockOtherFunctionActivity activity;

	BuyRiskEvalListener(StockOtherFunctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ActivityNavigator.openActivityById(activity, "1-21-4-27-1");
	}
}
