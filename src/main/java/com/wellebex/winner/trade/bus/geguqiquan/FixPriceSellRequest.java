/*
 * Starts a fixed-price sell query. load builds an empty TransferRequest, has the sell page's
 * TradeQueryPresenter add its parameters, and submits it through TradeRequests2 with the handler
 * given at construction.
 */
package com.wellebex.winner.trade.bus.geguqiquan;

import android.os.Handler;

import com.wellebex.trade.request2.TransferRequest;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.query.PageLoader;
import com.wellebex.winner.trade.query.TradeQueryPresenter;

final class FixPriceSellRequest implements PageLoader {
	final NewthridmarketFixPriceSellPage page;
	final Handler handler;

	FixPriceSellRequest(NewthridmarketFixPriceSellPage page, Handler handler) {
		this.page = page;
		this.handler = handler;
	}

	@Override
	public final void load() {
		TransferRequest request = new TransferRequest();
		((TradeQueryPresenter)page.entrustDataHandler).addRequestParams(request);
		TradeRequests2.submitAccountRequest(request, "", "", handler);
	}
}
