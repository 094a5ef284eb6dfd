/*
 * Paged list screen that fetches its rows with a ClientExchangeRequest. It registers request index
 * 9019 and screen id 1-21-22-2-8.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.os.Bundle;

import com.wellebex.api.comm.net.packet.biz.credit.ClientExchangeRequest;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradePagingListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 约定购回 合同列表
 *
 */
public class ConventionContractActivity extends TradePagingListActivity {
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// Sets the request index before super.onWellebexCreate, which may read it during setup.
		currentIndex = 9019;
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		// text is assigned only after the base setup returns. Code run inside
		// super.onWellebexCreate still sees its earlier value.
		text = "1-21-22-2-8";
	}

	@Override
	protected final boolean shouldRefresh() {
		// Each refresh shows the progress dialog, fills a new request with the paging fields and
		// sends it. The reply goes to the base class's responseCallback.
		showProgressDialog();
		final ClientExchangeRequest exchangeRequest = new ClientExchangeRequest();
		putPagingParams(exchangeRequest);
		TradeRequests2.sendCommandLogged(exchangeRequest, responseCallback, true);
		return true;
	}
}
