/*
 * Loads the bank order history for a date range. The begin and end dates go into a new
 * DateRangeRequest, and the rows are grouped by "entrust_date".
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.query.DateRangeRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.HistoryLoader;

public class BankTradeEntrustHistroy extends TradePageDelegate implements HistoryLoader{

	public BankTradeEntrustHistroy(AbstractTradePage tradePage) {
		super(tradePage);
	}

	@Override
	public ResponsePacket loadHistroy(String sDate, String eDate) {
		// A plain DateRangeRequest is used, where the deal history uses a ProdDateRangeRequest.
		// The dates are passed through unchecked.
		DateRangeRequest request = new DateRangeRequest();
		request.setBeginDate(sDate);
		request.setEndDate(eDate);
		return request;
	}

	@Override
	public String getGroup() {
		// This grouping key differs from the deal history's "init_date".
		return "entrust_date";
	}
}
