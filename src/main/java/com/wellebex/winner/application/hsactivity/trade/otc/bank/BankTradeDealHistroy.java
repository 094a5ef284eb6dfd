/*
 * Loads the bank trade deal history for a date range. loadHistroy puts the begin and end dates
 * into a new ProdDateRangeRequest, and getGroup names the column the rows are grouped by.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.query.ProdDateRangeRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.HistoryLoader;

public class BankTradeDealHistroy extends TradePageDelegate implements
		HistoryLoader {

	public BankTradeDealHistroy(AbstractTradePage tradePage) {
		super(tradePage);
	}

	@Override
	public ResponsePacket loadHistroy(String sDate, String eDate) {
		// The dates are passed through as given; no format or order check happens here.
		ProdDateRangeRequest request = new ProdDateRangeRequest();
		request.setBeginDate(sDate);
		request.setEndDate(eDate);
		return request;
	}

	@Override
	public String getGroup() {
		// Deal rows are grouped by "init_date", whereas BankTradeEntrustHistroy groups by
		// "entrust_date".
		return "init_date";
	}
}
