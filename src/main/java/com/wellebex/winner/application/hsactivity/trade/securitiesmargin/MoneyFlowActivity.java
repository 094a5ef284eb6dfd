/*
 * Date-ranged cash flow query: it sends request 112 with index 0x19C, plus the start and end dates
 * read from the two date fields.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 流水查询
 */
public class MoneyFlowActivity extends TradeWithDateActivity {
	

	@Override
	public void onWellebexCreate(Bundle icicle) {
        setContentView(R.layout.trade_stocklist_activity);
        // activityId is set before the base create call, so the base sees this id.
        activityId = "1-21-9-5-16";
		super.onWellebexCreate(icicle);
		currentIndex = 0x19C;
	}

	@Override
	protected final boolean doQuery() {
		// The dates are sent as the raw field text, with no format check here.
		String start_date = startDateEdit.getText().toString(); 
		String end_date = endDateEdit.getText().toString(); 
		// The index 0x19C is the same value given to currentIndex in onWellebexCreate.
		QueryResult request = new QueryResult(112, 0x19C);
		request.setString("start_date", start_date);
		request.setString("end_date", end_date);
		TradeRequests2.sendRequestLogged(request, responseCallback, true);
		// Unlike the other queries here, this one returns false after sending the request.
		return false;
	}

}
