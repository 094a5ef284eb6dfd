/*
 * Lists credit holdings by sending a PositionResponse packet on each refresh. Creation sets the
 * layout and text key and runs the base setup. It then sets function id 407. The reply goes to the
 * inherited responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.packet.trade.PositionResponse;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class CreditStockHolderQueryActivity extends TradeAbstractListActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stocklist_activity);
		text = "1-21-9-5-12";
		super.onWellebexCreate(savedInstanceState);
		// currentIndex is set to 407 only after the base setup has run.
		currentIndex = 407;
	}
	
	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		// A PositionResponse object is sent as the request, with no fields set.
		PositionResponse qr = new PositionResponse();
		TradeRequests2.sendRequest(qr, responseCallback, true);	
		return true;
	}
}
