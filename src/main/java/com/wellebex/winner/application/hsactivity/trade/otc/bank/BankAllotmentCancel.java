/*
 * Cancels a bank wealth-management order chosen from a list. The constructor sets a query handler
 * for page "1-21-21-3-9", and getTradeItem keeps the list reply as dataSet. withdraw then points
 * dataSet at the chosen row and sends that row's prod_code, prodta_no and allot_no to
 * cancelBankProdOrder, so it needs a status-10352 reply to have arrived first.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import android.os.Handler;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockWithdrawHandler;
import com.wellebex.winner.trade.model.TradeItem;

/**
 * 银行理财撤单
 */
public final class BankAllotmentCancel extends TradeStockWithdrawHandler{

	public BankAllotmentCancel(){
		super();
		this.delegate = TradePageFactory.createQueryHandler("1-21-21-3-9");
	}

	@Override
	public final TradeItem getTradeItem(ProtocolMessage notice) {
		// Only a status-10352 message replaces dataSet; any other message leaves the earlier rows
		// in place, and every message still goes on to the superclass.
		if(10352 == notice.getStatus())
			this.dataSet = new QueryResult(notice.getPayload());

		return super.getTradeItem(notice);
	}

	@Override
	public final void withdraw(int position, Handler handler){
		// The row index must be set before the getString reads, because they read from the current
		// row.
		dataSet.setRowIndex(position);
		TradeRequests2.cancelBankProdOrder(dataSet.getString("prod_code"), dataSet.getString("prodta_no"), dataSet.getString("allot_no"), handler);
	}
}
