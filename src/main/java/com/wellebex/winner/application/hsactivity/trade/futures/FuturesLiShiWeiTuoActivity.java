/*
 * Runs the futures history order query over the date range in the parent's date fields, using 1505
 * as both currentIndex and the query's second constructor argument.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;

/**
 * @bief 历史委托 2-8-9
 */
public class FuturesLiShiWeiTuoActivity extends TradeWithDateActivity {

	@Override
	public void onWellebexCreate(Bundle icicle) {
		text = "2-8-9"; // 文本值
		super.onWellebexCreate(icicle);

		// Assigned after super.onWellebexCreate, so 1505 overrides any value the parent set.
		currentIndex = 1505;

	}

	@Override
	protected final boolean doQuery() {
		showProgressDialog();
		String beginDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		QueryResult dataSet = new QueryResult(111,
				1505);
		dataSet.setString("begin_date", beginDate);
		dataSet.setString("end_date", endDate);
		// Sent with sendQueryRequest, with the callback as the first argument.
		TradeRequests2.sendQueryRequest(responseCallback, dataSet);
		return true;
	}

}
