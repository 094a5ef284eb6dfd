/*
 * Builds a date-range history query: a DateRangeQueryRequest when trade_otc_aisle is "ifs", or a
 * ClientDateRangeRequest for any other value. Both get the start and end dates exactly as passed
 * in. getGroup supplies entrust_date as the grouping field name.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.DateRangeQueryRequest;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.fund.request.product.ClientDateRangeRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.HistoryLoader;

public class SecuritiesPREntrustHistroy extends TradePageDelegate implements HistoryLoader {

	public SecuritiesPREntrustHistroy(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket loadHistroy(String startDate, String endDate) {
		boolean ifs = AppContext.getInstance().getConfig().getString("trade_otc_aisle").equals("ifs");
		BaseRequest req;
		if (ifs) {
			DateRangeQueryRequest tmp = new DateRangeQueryRequest();
			// req is assigned before the dates are set, so both branches return through the common
			// BaseRequest type.
			req = tmp;
			tmp.setBeginDate(startDate);
			tmp.setEndDate(endDate);
		} else {
			ClientDateRangeRequest tmp = new ClientDateRangeRequest();
			req = tmp;
			tmp.setBeginDate(startDate);
			tmp.setEndDate(endDate);
		}

		return req;
	}

	@Override
	public String getGroup() {
		return "entrust_date";
	}

}
