/*
 * Builds the bank order history query: loadHistroy copies the page's begin and end dates into a
 * DateClientRequest for the page to send, and getGroup gives entrust_date as the group key.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.query.DateClientRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.HistoryLoader;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class BankPREntrustHistroy extends TradePageDelegate implements HistoryLoader {

	public BankPREntrustHistroy(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket loadHistroy(String beginDate, String endDate) {
		DateClientRequest request = new DateClientRequest();
		// This request type uses setBeginDate where DateRangeRequest uses setStartDate; the dates
		// pass through unchecked.
		request.setBeginDate(beginDate);
		request.setEndDate(endDate);
		return request;
	}

	@Override
	public String getGroup() {
		return "entrust_date";
	}

}
