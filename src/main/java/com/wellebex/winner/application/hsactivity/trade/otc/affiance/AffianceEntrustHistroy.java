/*
 * Builds the history query for a date-range page: the page calls loadHistroy with the begin and
 * end dates it collected and sends the returned DateRangeRequest, while getGroup gives the page
 * entrust_date as this page's group key.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.affiance;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.DateRangeRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.HistoryLoader;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class AffianceEntrustHistroy extends TradePageDelegate implements HistoryLoader {

	public AffianceEntrustHistroy(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket loadHistroy(String beginDate, String endDate) {
		DateRangeRequest request = new DateRangeRequest();
		// Both dates are copied through unchanged; nothing here checks their format or that the
		// begin date is not after the end date.
		request.setStartDate(beginDate);
		request.setEndDate(endDate);
		return request;
	}

	@Override
	public String getGroup() {
		return "entrust_date";
	}

}
