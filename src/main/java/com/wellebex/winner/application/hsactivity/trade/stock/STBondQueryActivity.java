/*
 * Shows a list screen that, on each refresh, shows a progress dialog and sends an order-book query
 * whose reply goes to the inherited response callback. Creation sets the layout before the base
 * setup, then sets the screen index and text code.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 新债行情查询
 */
public class STBondQueryActivity extends TradeAbstractListActivity {

	@Override
	public void onWellebexCreate(Bundle icicle) {
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(icicle);
		currentIndex = 408;
		text = "1-21-4-26-1";

	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		TradeRequests2.queryOrderBook(responseCallback);
		// Returning true reports that a request was sent.
		return true;
	}

}
