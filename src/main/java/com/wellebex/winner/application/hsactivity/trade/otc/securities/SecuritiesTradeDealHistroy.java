/*
 * Builds the deal-history query for a begin and end date. It uses DateRangeRequest when
 * trade_otc_aisle equals "ifs" and TradeDateRangeRequest otherwise, and both get the same dates
 * unchanged. getGroup names init_date as the grouping key.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.DateRangeRequest;
import com.wellebex.fund.request.product.TradeDateRangeRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.callback.HistoryLoader;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class SecuritiesTradeDealHistroy extends TradePageDelegate implements
		HistoryLoader {

	public SecuritiesTradeDealHistroy(AbstractTradePage page) {
		super(page);
	}
	
	public String getGroup() {
		return "init_date";
	}

	@Override
	public ResponsePacket loadHistroy(String beginDate, String endDate) {
		// The config is read on each load, so a changed value applies to the next history query.
		if(AppContext.getInstance().getConfig().getValue("trade_otc_aisle").equals("ifs")){

    		DateRangeRequest request = new DateRangeRequest();
    		request.setBeginDate(beginDate);
    		request.setEndDate(endDate);
    		return request;
    	}else{
    		TradeDateRangeRequest request = new TradeDateRangeRequest();
    		request.setBeginDate(beginDate);
    		request.setEndDate(endDate);
    		return request;
    	}
	}
}
