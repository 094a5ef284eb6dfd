/*
 * Builds the history query for a date range. loadHistroy copies the start and end dates unchanged
 * into a new DateRangeRequest and returns it without sending it, and getGroup names "init_date" as
 * the field that groups the returned rows.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.DateRangeRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.HistoryLoader;

public class SZBjhgHisCodeBusiness extends TradePageDelegate implements HistoryLoader{

	public SZBjhgHisCodeBusiness(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket loadHistroy(String startDate, String endDate) {
		DateRangeRequest request = new DateRangeRequest();
		request.setBeginDate(startDate);
		request.setEndDate(endDate);
		return request;
	}
	
	@Override
	public String getGroup() {
		return "init_date";
	}
}
