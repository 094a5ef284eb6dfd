/*
 * Cancel-order screen: each refresh shows progress and queries today's orders, and each row is
 * shown as a SixInfoButtonViewBsName.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Handler;

import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 撤单
 * 
 */
public class WithdrawActivity extends STWithdrawActivity {

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		// responseCallback is cast to Handler because that is the type queryTodayEntrusts takes.
		TradeRequests2.queryTodayEntrusts((Handler) responseCallback);
		return true;
	}
	
	@Override
	final protected Class<SixInfoButtonViewBsName> getEntityClass() {
		return SixInfoButtonViewBsName.class;
	}
}
