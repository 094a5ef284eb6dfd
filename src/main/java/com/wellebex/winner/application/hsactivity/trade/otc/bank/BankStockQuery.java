/*
 * Builds the request for the bank product list page, a QueryModeRequest whose query mode depends
 * on the app type.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.query.QueryModeRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.trade.query.TradeQueryPresenter;

/**
 *银行理财产品查询
 */
public final class BankStockQuery extends TradeQueryPresenter {

	@Override
	public final ResponsePacket createRequest() {
		QueryModeRequest queryModeRequest = new QueryModeRequest();

		// The query mode is set to "1" only when the app type equals "htzq"; otherwise the request
		// keeps its default mode.
		if ("htzq".equals(AppContext.getInstance().getAppType())) {
			queryModeRequest.setQueryMode("1");
		}

		return queryModeRequest;
	}
}
