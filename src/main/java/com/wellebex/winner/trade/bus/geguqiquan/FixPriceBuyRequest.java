/*
 * Starts a fixed-price buy query. load builds an empty TransferRequest, lets the page's
 * TradeQueryPresenter fill in its parameters, and submits it through TradeRequests2 so the reply
 * arrives on the handler given at construction.
 */
package com.wellebex.winner.trade.bus.geguqiquan;

import android.os.Handler;

import com.wellebex.trade.request2.TransferRequest;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.query.PageLoader;
import com.wellebex.winner.trade.query.TradeQueryPresenter;

final class FixPriceBuyRequest implements PageLoader {
	final NewthridmarketFixPricePage page;
	final Handler handler;

	FixPriceBuyRequest(NewthridmarketFixPricePage page, Handler handler) {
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
