/*
 * Builds the order-history query for a begin and end date. It uses DateRangeRequest2 when
 * trade_otc_aisle equals "ifs" and PeriodDateRangeRequest otherwise, and both get the dates
 * unchanged. getGroup names entrust_date as the grouping key.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.DateRangeRequest2;
import com.wellebex.fund.request.product.PeriodDateRangeRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.callback.HistoryLoader;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class SecuritiesTradeEntrustHistroy extends TradePageDelegate implements
		HistoryLoader {

	public SecuritiesTradeEntrustHistroy(AbstractTradePage page) {
		super(page);
	}
	
	/**
	 * Groups by entrust_date, where the deal history uses init_date.
	 */
	public String getGroup() {
		return "entrust_date";
	}

	@Override
	public ResponsePacket loadHistroy(String beginDate, String endDate) {
		if(AppContext.getInstance().getConfig().getValue("trade_otc_aisle").equals("ifs")){

    		DateRangeRequest2 request = new DateRangeRequest2();
    		request.setBeginDate(beginDate);
    		request.setEndDate(endDate);
    		return request;
    	}else{

    		PeriodDateRangeRequest request = new PeriodDateRangeRequest();
    		request.setBeginDate(beginDate);
    		request.setEndDate(endDate);
    		return request;
    	}
	}
}
