/*
 * History loader that turns a begin and end date into a DateRangeRequest and tells the page to
 * group rows under the "init_date" key.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.request.DateRangeRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.HistoryLoader;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class ETFHisEntrustQuery extends TradePageDelegate  implements HistoryLoader {
	public ETFHisEntrustQuery(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket loadHistroy(String begin, String end){
		DateRangeRequest request = new DateRangeRequest();
		request.setBeginDate(begin);
		request.setEndDate(end);
		return request;
	}
 
	@Override
	public String getGroup() {
		return "init_date";
	}
}
