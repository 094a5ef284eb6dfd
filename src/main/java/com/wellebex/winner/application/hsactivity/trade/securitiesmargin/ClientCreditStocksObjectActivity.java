/*
 * Lists credit stock objects through the paging list base class. Creation sets the layout, the
 * text key and function id 727 before the base setup runs. Each refresh builds a
 * CreditStocksObjectQuery, adds paging parameters and sends it with the inherited
 * responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.net.comm.packet.trade.margin.CreditStocksObjectQuery;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class ClientCreditStocksObjectActivity extends TradePagingListActivity {
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stocklist_activity);
		text = "1-21-9-3-8";
		currentIndex = 727;
		super.onWellebexCreate(savedInstanceState);
	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		CreditStocksObjectQuery stocksQuery = new CreditStocksObjectQuery();
		// The base class fills in the paging fields before the query is sent.
		this.putPagingParams(stocksQuery);
		TradeRequests2.sendRequest(stocksQuery, responseCallback, true);
		return true;
	}

}
