/*
 * Supplies the request the presenter sends for its list; the only thing that varies per account is
 * the branch number added for investor-type-three accounts.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.trade.query.TradeQueryPresenter;

/**
 * Lists the collateral entrusts that can still be cancelled ("1-21-9-4-3"); ContractCancelBus keeps
 * the 713 replies as its dataSet.
 */
public final class MarginQueryDataSource extends TradeQueryPresenter {

	@Override
	public final ResponsePacket createRequest() {
		// A new request is built on every call, so a branch number set for one account never
		// carries into a later request for another.
		QueryResult request = new QueryResult(103, 713);
		// Credit accounts send the request with branch number 112, as the cancel request does.
		if (AppContext.getInstance().getQuoteStore().getCurrentAccount().isInvestorTypeThree()) {
			request.setBranchNo(112);
		}
		return request;
	}
}
