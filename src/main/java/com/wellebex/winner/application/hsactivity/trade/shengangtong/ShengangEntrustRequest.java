/*
 * Cancels an entrust order on exchange type S. getTradeItem keeps the payload of a 9991 reply in
 * dataSet before the superclass builds the item. withdraw later reads the order's fields from
 * dataSet, puts them into an EntrustCancelRequest and sends it without forcing, with the reply
 * going to the caller's Handler.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.os.Handler;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request3.EntrustCancelRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockWithdrawHandler;
import com.wellebex.winner.trade.model.TradeItem;
import com.wellebex.winner.helper.TradePageFactory;

public final class ShengangEntrustRequest extends TradeStockWithdrawHandler {

	public ShengangEntrustRequest() {
		delegate = TradePageFactory.createQueryHandler("1-21-58-31");
	}

	@Override
	public final TradeItem getTradeItem(ProtocolMessage messageSource) {
		// dataSet is replaced only when the reply has status 9991, the function code that
		// ShengangStockQuery requests. With any other status it keeps its earlier value.
		if (messageSource.getStatus() == 9991) {
			dataSet = new QueryResult(messageSource.getPayload());
		}

		return super.getTradeItem(messageSource);
	}

	@Override
	public final void withdraw(int retryFlag, Handler uiHandler) {
		EntrustCancelRequest request = new EntrustCancelRequest();
		request.setString("entrust_type", "2");
		request.setString("exchange_type", "S");
		// With counter type 3, the extra order fields are copied from dataSet. Other counter types
		// send only the entrust number. dataSet must already be non-null here.
		if (AppContext.getInstance().getConfig().getInt("counter_type") == 3) {
			request.setString("stock_code", dataSet.getString("stock_code"));
			request.setString("hksz_business_type", dataSet
					.getString("hksz_business_type"));
			request.setString("hkdc_corpbehavior_code", dataSet
					.getString("hkdc_corpbehavior_code"));
			request.setString("stock_account", dataSet.getString("stock_account"));
			request.setString("entrust_amount", dataSet.getString("entrust_amount"));
			request.setString("serial_no", dataSet.getString("serial_no"));
		}
		request.setString("entrust_no", dataSet.getString("entrust_no"));
		TradeRequests2.sendCommandNoForce(request, uiHandler);
	}

}
