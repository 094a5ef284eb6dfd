/*
 * Futures fund screen. On create it sets the layout, the query index, the empty message and the
 * text key, then immediately shows a progress dialog and queries funds. Results arrive through
 * responseCallback, and showResult turns the result into a detail list.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class FuturesZiJinActivity extends TradeAbstractListActivity
{
	

	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.winner_detail_activity);
		currentIndex = 1508;
		emptyMessage = "你没有资金信息！";
		text = "2-8-7";
		// The first query goes out directly from create rather than through a resume flag, so each
		// new instance loads the funds once.
		shouldRefresh();
	}

	@Override
	protected final boolean shouldRefresh()
	{
		showProgressDialog();
		TradeRequests2.queryFuturesFund(responseCallback);
		return true;
	}

	
	@Override
	protected final void showResult(QueryResult result)
	{
		// Moves the result to index 0 before building, so the detail list is built from the first
		// record.
		result.setIndex(0);
		updateListAdapter(DetailViewFactory.buildDetailListFromCache(getApplicationContext(), result));
	}

}
