/*
 * Opens a trade module for a function number: the title always goes into the intent, function
 * "1-21-8-5" adds tradeType EntrustDirection.IB and "1-21-8-6" adds IS, then ActivityNavigator
 * opens the screen for funcNo.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.Intent;

import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.helper.ActivityNavigator;

/**
 * 新三板main
 */
public class NewthridmarketActivity extends TradeMainActivity {

	@Override
	protected final void openTradeModule(String funcNo, String title) {
		Intent intent = new Intent();
		intent.putExtra("title", title);
		if (funcNo.equals("1-21-8-5")) {
			intent.putExtra("tradeType", EntrustDirection.IB);
		} else if (funcNo.equals("1-21-8-6")) {
			intent.putExtra("tradeType", EntrustDirection.IS);
		}
		ActivityNavigator.openActivity(this, funcNo, intent);
	}
}
