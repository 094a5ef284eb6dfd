/*
 * Lists products for the type passed in the launching intent and sends a SrpProductInfo query each
 * time the list refreshes.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.os.Bundle;

import com.wellebex.client.core.net.packet.trade.repurchase.SrpProductInfo;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class RZDXStockNewRongzitActivity extends TradeAbstractListActivity {

	String listType = "1";

	@Override
	public void onWellebexCreate(Bundle bundle) {
		currentIndex = 7785;
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(bundle);
		// This replaces the default "1"; getStringExtra returns null when the extra is absent, and
		// shouldRefresh then throws when it calls equals.
		listType = getIntent().getStringExtra("type");
		text = getIntent().getStringExtra("fromActivity");
	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		SrpProductInfo srpProductInfo = new SrpProductInfo();
		// Type "1" asks for kind "1" with funder "1", and type "2" asks for kind "2" with no
		// funder; any other type sends the query with neither set.
		if (listType.equals("1"))
		{
			srpProductInfo.setSrpKind("1");
			srpProductInfo.setFunderNo("1");
		} else if (listType.equals("2")) {
			srpProductInfo.setSrpKind("2");
		}

		TradeRequests2.sendCommandLogged(srpProductInfo, responseCallback, true);
		// Always true, returned after the request has been sent.
		return true;
	}

}
