/*
 * Date-range history list that sends a DateRangeRequest with the begin and end dates from the two
 * date fields. It uses request index 9091 and screen id 1-21-22-2-10.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.os.Bundle;

import com.wellebex.api.comm.net.packet.biz.credit.DateRangeRequest;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 约定购回 历史合同列表
 * 
 */
public class ConventionHisContractActivity extends TradeWithDateActivity {
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// Index and layout are set before super.onWellebexCreate, which builds the date fields.
		currentIndex = 9091;
		setContentView(R.layout.trade_stocklist_activity);
		super.onWellebexCreate(savedInstanceState);
		// text is set after the base setup, so code run during super.onWellebexCreate does not see
		// it.
		text = "1-21-22-2-10";
	}

	@Override
	protected final boolean doQuery() {
		showProgressDialog();
		// Both field texts are sent exactly as entered, with no parsing and no check that the
		// begin date comes before the end date.
		String times = startDateEdit.getText().toString();
		String timee = endDateEdit.getText().toString();
		DateRangeRequest dateRangeRequest = new DateRangeRequest();
		dateRangeRequest.setBeginDate(times);
		dateRangeRequest.setEndDate(timee);
		TradeRequests2.sendCommandLogged(dateRangeRequest, this.responseCallback, true);
		return false;
	}
	
	
}
