/*
 * Lists rates through TradeAbstractListActivity. Creation sets index 7781 and the list layout, and
 * reads the intent's "type" and "fromActivity" extras. Each refresh shows a progress dialog and
 * sends an ExchangeSrpKindRequest to responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;

import com.wellebex.client.core.net.packet.trade.repurchase.ExchangeSrpKindRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 利率查询<br>
 */
public class RZDXNewRateQueryActivity extends TradeAbstractListActivity {

	String entryType = "1";

	@Override
	public void onWellebexCreate(Bundle icicle) {
		currentIndex = 7781;
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(icicle);
		// The extras are read after super.onWellebexCreate, so the base setup runs before they are
		// set.
		entryType = this.getIntent().getStringExtra("type");
		text = this.getIntent().getStringExtra("fromActivity");
	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		ExchangeSrpKindRequest refreshRequest = new ExchangeSrpKindRequest();
		// Types "1" and "2" both set srp kind "1"; any other type sends the request without
		// setting it.
		if (entryType.equals("1")) {
			refreshRequest.setSrpKind("1");
		} else if (entryType.equals("2")) {
			refreshRequest.setSrpKind("1");
		}
		TradeRequests2.sendCommandLogged(refreshRequest, responseCallback, true);
		return true;
	}
}
