/*
 * Paged list screen that fetches its rows with an ActionInRequest, under request index 9018 and
 * screen id 1-21-22-2-3. It uses the same setup order as ConventionContractActivity.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.os.Bundle;

import com.wellebex.api.comm.net.packet.biz.credit.ActionInRequest;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 约定购回 委托列表
 * 
 */
public class ConventionEntrustActivity extends TradePagingListActivity {
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// currentIndex and the layout are set before super.onWellebexCreate, and text after it.
		// The base setup therefore sees the new index but not the new text.
		currentIndex = 9018;
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		text = "1-21-22-2-3";
	}

	@Override
	protected final boolean shouldRefresh() {
		// Every refresh builds a fresh request with the current paging fields rather than reusing
		// one. responseCallback handles the reply.
		showProgressDialog();
		final ActionInRequest actionInRequest = new ActionInRequest();
		putPagingParams(actionInRequest);
		TradeRequests2.sendCommandLogged(actionInRequest, responseCallback, true);
		return true;
	}
}
