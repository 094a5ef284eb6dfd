/*
 * Runs the futures history deal query over the date range entered in the parent's start and end
 * date fields. The request is sent asynchronously, and the reply goes to responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.os.Bundle;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;

/**
 * @bief 历史成交 2-8-10
 */
public class FuturesLiShiChengjiaoActivity extends TradeWithDateActivity {

	@Override
	public void onWellebexCreate(Bundle icicle) {
		text = "2-8-10"; // 文本值
		super.onWellebexCreate(icicle);

		// Set after the parent's setup, so 1507 is the value in effect afterwards.
		currentIndex = 1507;
	}

	@Override
	protected final boolean doQuery() {
		showProgressDialog();
		String beginDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		// The second argument matches currentIndex. The raw text from both date fields goes into
		// the request without any checks here.
		QueryResult dataSet = new QueryResult(111,
				1507);
		dataSet.setString("begin_date", beginDate);
		dataSet.setString("end_date", endDate);
		TradeRequests2.sendQueryAsync(dataSet, responseCallback);
		return true;
	}
}
