/*
 * Margin fund balance screen: each refresh shows progress and sends a fund balance query whose
 * reply goes to responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 资金查询
 */
public class MoneyActivity extends STMoneyActivity {
	
	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		TradeRequests2.queryFundBalance(responseCallback);
		// True is returned as soon as the query is sent; the data arrives later through the
		// callback.
		return true;
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.rr_cxzj);
	}
}
