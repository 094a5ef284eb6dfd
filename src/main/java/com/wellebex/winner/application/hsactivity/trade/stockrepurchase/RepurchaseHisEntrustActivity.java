/*
 * Queries historical entrusts between the two dates typed into the parent's date fields. The
 * constructor sets currentIndex before creation. doQuery sends that index with function 103 and
 * both date strings, and the parent's responseCallback receives the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.os.Bundle;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 历史委托
 */
public class RepurchaseHisEntrustActivity extends TradeWithDateActivity {

	public RepurchaseHisEntrustActivity() {
		super();
		this.currentIndex = 7795;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		this.emptyMessage = "";
	}

	@Override
	protected boolean doQuery() {
		showProgressDialog();

		String startDate = this.startDateEdit.getText().toString();
		String endDate = this.endDateEdit.getText().toString();

		// The date text is sent exactly as typed, with no format check here.
		QueryResult queryRequest = new QueryResult(103, this.currentIndex);
		queryRequest.setString("start_date", startDate);
		queryRequest.setString("end_date", endDate);

		TradeRequests2.sendCommand(queryRequest, this.responseCallback);
		return true;
	}

	@Override
	public CharSequence getCustomeTitle() {

		return "";
	}

}
