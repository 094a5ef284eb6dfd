/*
 * Queries margin fund flow between the start and end dates the user enters. Both dates are always
 * sent, with currentIndex 412 as the request's function number.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;

public class MarginFundFlowActivity extends TradeWithDateActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// Both values are set before the base setup so the base class can use them while it
		// initialises; no layout is set here, so the base class supplies it.
		emptyMessage = "没有流水记录！";
		currentIndex = 412;
		super.onWellebexCreate(savedInstanceState);
	}

	@Override
	protected final boolean doQuery() {
		showProgressDialog();
		String startString = startDateEdit.getText().toString();
		String endString = endDateEdit.getText().toString();
		// The function number comes from currentIndex rather than a repeated literal, so changing
		// the field changes the request.
		QueryResult queryResult = new QueryResult(112, currentIndex);
		queryResult.setString("start_date", startString);
		queryResult.setString("end_date", endString);
		TradeRequests2.sendRequest(queryResult, responseCallback);
		return true;
	}

}
