/*
 * Withdraw handler for exchange type "S" that keeps the payload of any response with status 7768
 * as its data set and cancels orders by the entrust number read from it. getTradeItem must have
 * stored such a response before withdraw is called, because withdraw takes the entrust number from
 * that stored data.
 */
package com.wellebex.winner.trade.bus.shengangtong;

import android.os.Handler;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request3.EntrustNoRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockWithdrawHandler;
import com.wellebex.winner.trade.model.TradeItem;

public final class SHStockCancelPage extends TradeStockWithdrawHandler {
	public SHStockCancelPage() {
		// The delegate query uses id "1-21-58-3", the same id SHTradeWithdrawPage uses for its
		// withdraw query.
		this.delegate = TradePageFactory.createQueryHandler("1-21-58-3");
	}

	@Override
	public final TradeItem getTradeItem(ProtocolMessage response) {
		// Only status 7768 replaces the stored data; every response is still passed on to the
		// parent.
		if (7768 == response.getStatus()) {
			this.dataSet = new QueryResult(response.getPayload());
		}
		return super.getTradeItem(response);
	}

	@Override
	public final void withdraw(int index, Handler handler) {
		EntrustNoRequest cancelEntrustOut = new EntrustNoRequest();
		cancelEntrustOut.setExchangeType("S");
		// Reads entrust_no from the stored query result, not from the given index.
		cancelEntrustOut.setEntrustNo(this.dataSet.getString("entrust_no"));
		TradeRequests2.sendCommandNoForce(cancelEntrustOut, handler);
	}
}
