/*
 * Collateral conversion rate query: each refresh sends request 112 with index 28502 and shows the
 * rows in a list of SixTradeView items.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 担保证券折算率查询
 */
public class RateQueryUtfActivity extends TradeListActivity<SixTradeView> {
	
	@Override
	public void onWellebexCreate(Bundle icicle) {
	    // Matches the index used in the request in shouldRefresh.
	    currentIndex = 28502;
		setContentView(R.layout.trade_stocklist_activity);
		// The list view is configured before the base create call.
		getListView().setOnCreateContextMenuListener(this);
		getListView().setTextFilterEnabled(false);
		getListView().requestFocus();
		getListView().requestFocusFromTouch();
		super.onWellebexCreate(icicle);
		// Set after the base create call, so the base create does not see this id.
		activityId = "1-21-9-5-15";
	}

	@Override
	final protected boolean shouldRefresh() {
		showProgressDialog();
		QueryResult request = new QueryResult(112, 28502);
		TradeRequests2.sendRequestLogged(request, responseCallback, true);
		return true;
	}

	
}
