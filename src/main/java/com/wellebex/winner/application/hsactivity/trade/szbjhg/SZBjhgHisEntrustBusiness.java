/*
 * Builds the entrust history query for a date range. loadHistroy copies both dates unchanged into
 * a new DateRangeClientRequest and returns it unsent.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.DateRangeClientRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.HistoryLoader;

public class SZBjhgHisEntrustBusiness extends TradePageDelegate implements HistoryLoader{

	public SZBjhgHisEntrustBusiness(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket loadHistroy(String startDate, String endDate) {
		DateRangeClientRequest request = new DateRangeClientRequest();
		request.setBeginDate(startDate);
		request.setEndDate(endDate);
		return request;
	}

	/**
	 * Rows are grouped by "entrust_date", whereas the other history page in this package groups by
	 * "init_date".
	 */
	@Override
	public String getGroup() {
		return "entrust_date";
	}
	
	
}
