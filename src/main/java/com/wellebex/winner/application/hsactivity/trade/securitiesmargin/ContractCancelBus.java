/*
 * Withdraws a margin entrust: responses with status 713 are cached as the row set, and withdraw
 * sends a cancel request built from one chosen row of it.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Handler;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockWithdrawHandler;
import com.wellebex.winner.trade.model.TradeItem;

public final class ContractCancelBus extends TradeStockWithdrawHandler{
	public ContractCancelBus() {
		delegate = TradePageFactory.createQueryHandler("1-21-9-4-3");
	}
	
	@Override
	public final TradeItem getTradeItem(ProtocolMessage response) {
		// Only status 713 replaces dataSet; other responses keep the previous rows, and every
		// response still goes on to the parent.
		if (713 == response.getStatus()) {
			dataSet = new QueryResult(response.getPayload());
		}
		return super.getTradeItem(response);
	}

	@Override
	public final void withdraw(int selectedIndex,Handler uiHandler) {
		// Relies on a 713 response having set dataSet first; selectedIndex is a row of the latest
		// such response.
		dataSet.setRowIndex(selectedIndex);
		QueryResult request = new QueryResult(103, 719);
		request.putParam("stock_account", dataSet.getString("stock_account"));
		request.putParam("exchange_type", dataSet.getString("exchange_type"));
		request.putParam("entrust_no", dataSet.getString("entrust_no"));
		request.putParam("batch_flag", "0");
        // Accounts of investor type three send the request with branch number 112.
        if (AppContext.getInstance().getQuoteStore().getCurrentAccount().isInvestorTypeThree()) {
            request.setBranchNo(112);
        }
	    TradeRequests2.sendQuery(request, uiHandler);
	}
}
