/*
 * Lists credit treaty records from a query with function id 731 and no extra fields. Creation sets
 * the layout and text key and runs the base setup, then assigns the id. Each refresh sends the
 * query with the inherited responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class CreditTreatyActivity extends TradeAbstractListActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stocklist_activity);
		text = "1-21-9-5-3";
		super.onWellebexCreate(savedInstanceState);
		// Assigned after super.onWellebexCreate, so the id is not set while the base setup runs.
		currentIndex = 731;
	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();	
		// The query carries no fields; the function id 731 matches currentIndex.
		QueryResult qr = new QueryResult(112, 731);
		TradeRequests2.sendRequest(qr, responseCallback, true);	
		return true;
	}
}
