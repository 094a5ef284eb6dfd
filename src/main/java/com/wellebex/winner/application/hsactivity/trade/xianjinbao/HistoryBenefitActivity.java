package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.os.Bundle;

import com.wellebex.trade.message.HistoryQuery;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 功能：历史收益
 * 
 */
public class HistoryBenefitActivity extends TradeWithDateActivity {

	@Override
	public void onWellebexCreate(Bundle outState) {
		// The empty message and currentIndex are set before super.onWellebexCreate, presumably so
		// the base class setup can use them.
		emptyMessage = "没有成交记录！";
		currentIndex = 28414;

		super.onWellebexCreate(outState);
		
		// text is set after super.onWellebexCreate, so the base class setup does not see it.
		text = "1-21-17-3";
	}

	@Override
	protected final boolean doQuery() {
		showProgressDialog();
		String beginDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();

		HistoryQuery historyQuery = new HistoryQuery();
		historyQuery.setBeginDate(beginDate);
		historyQuery.setEndDate(endDate);
		historyQuery
				.addParam("ofund_type", "m");

		// The query asks only for "m" type funds, within the dates typed into the two fields.
		TradeRequests2.sendCommandLogged(
				historyQuery, responseCallback, true);

		return true;
	}
}
