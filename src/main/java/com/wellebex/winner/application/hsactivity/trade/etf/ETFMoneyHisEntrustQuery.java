/*
 * History loader that wraps a begin and end date in a DateRangeRequest2 and groups the resulting
 * rows by the "init_date" key.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.request.DateRangeRequest2;
import com.wellebex.winner.application.hsactivity.trade.base.callback.HistoryLoader;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class ETFMoneyHisEntrustQuery extends TradePageDelegate  implements HistoryLoader {
	public ETFMoneyHisEntrustQuery(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket loadHistroy(String begin, String end){
		DateRangeRequest2 request = new DateRangeRequest2();
		request.setBeginDate(begin);
		request.setEndDate(end);
		return request;
	}
	 
	
	@Override
	public String getGroup() {
		return "init_date";
	}

}
