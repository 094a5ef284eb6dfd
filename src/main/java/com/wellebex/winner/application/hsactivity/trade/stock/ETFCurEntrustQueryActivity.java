/*
 * Lists the ETF entrusts for the current day, with "今天没有委托记录！" as the empty message. Loading is
 * done by shouldRefresh, which shows progress, sends queryDeposit through responseCallback and
 * always reports true. onResume reloads only when ClientSession.consumePending() returns true.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class ETFCurEntrustQueryActivity extends TradeAbstractListActivity
{


	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		// Must be set before super.onWellebexCreate, which may read it.
		currentIndex = 401;
		super.emptyMessage = "今天没有委托记录！";
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		text = "1-21-4-22";
		// super.onWellebexCreate runs twice, the second time after text is set.
		super.onWellebexCreate(savedInstanceState);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (ClientSession.consumePending())
		{
			shouldRefresh();
		}
	}

	@Override
	protected final boolean shouldRefresh()
	{
		this.showProgressDialog();
		TradeRequests2.queryDeposit(responseCallback);
		return true;
	}
	
}
