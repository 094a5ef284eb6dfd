/*
 * Builds the history query for lending deals over a date range. loadHistroy copies the given start
 * and end dates onto a new HisDealQuery and returns it without sending it, so the caller sends it.
 * getGroup returns init_date as the group key.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.business.packet.trade.loan.HisDealQuery;
import com.wellebex.winner.application.hsactivity.trade.base.callback.HistoryLoader;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class LoanHisDealBusiness extends TradePageDelegate implements HistoryLoader{

	public LoanHisDealBusiness(AbstractTradePage activity) {
		super(activity);
	}
	
	@Override
	public ResponsePacket loadHistroy(String startDate, String endDate) {
		HisDealQuery query = new HisDealQuery();
		query.setStartDate(startDate);
		query.setEndDate(endDate);
		return query;
	}

	@Override
	public String getGroup() {
		return "init_date";
	}

}
