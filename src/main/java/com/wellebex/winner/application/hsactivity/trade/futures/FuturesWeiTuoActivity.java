/*
 * Futures order list screen. It loads entrusts through the shared list base class and reloads only
 * when the static needRefresh flag is set, which happens on create and can happen from any code
 * that sets the public flag.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class FuturesWeiTuoActivity extends TradeAbstractListActivity
{

	/**
	 * Static, so a true value set anywhere triggers one reload on this screen's next resume. The
	 * flag is then reset.
	 */
	public static boolean needRefresh = false;
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.trade_stocklist_activity);
		// text is assigned before super.onWellebexCreate runs, while needRefresh and currentIndex
		// are set only after it returns.
		text = "2-8-5";
		super.onWellebexCreate(savedInstanceState);
		needRefresh = true;
		currentIndex = 1504;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (needRefresh)
		{
			shouldRefresh();
			needRefresh = false;
		}	
	}

	@Override
	protected final boolean shouldRefresh()
	{
		showProgressDialog();
		TradeRequests2.queryFuturesEntrusts(responseCallback);
		return true;
	}

}
