/*
 * Date-range history list that sends an ExchangeDateRangeRequest with the begin and end dates from
 * the two date fields. It uses request index 9090 and screen id 1-21-22-2-9.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.os.Bundle;

import com.wellebex.api.comm.net.packet.biz.credit.ExchangeDateRangeRequest;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 约定购回 历史委托
 * 
 */
public class ConventionHisEntrustActivity extends TradeWithDateActivity {
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// The index and layout are set before super.onWellebexCreate, and text only after it
		// returns, so the base setup sees the new index but not the new text.
		currentIndex = 9090;
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		text = "1-21-22-2-9";
	}

	@Override
	protected final boolean doQuery() {
		showProgressDialog();
		// Both texts go out as entered, with no parsing and no check on their order.
		String times = startDateEdit.getText().toString();
		String timee = endDateEdit.getText().toString();
		ExchangeDateRangeRequest exchangeDateRangeRequest = new ExchangeDateRangeRequest();
		exchangeDateRangeRequest.setBeginDate(times);
		exchangeDateRangeRequest.setEndDate(timee);
		TradeRequests2.sendCommandLogged(exchangeDateRangeRequest, this.responseCallback, true);
		return false;
	}
	
	
}
