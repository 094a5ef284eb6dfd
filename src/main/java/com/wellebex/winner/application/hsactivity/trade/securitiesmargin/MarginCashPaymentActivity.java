/*
 * Queries cash repayment details through the same debt-flow date-range query, using currentIndex
 * 728. Every request adds business flag "31014" to narrow the records. Begin and end dates are
 * included only when "margin_credit_debt_ishistory" is set.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.sdk.common.business.packet.trade.DateRangeQueryRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 还款明细
 */
public class MarginCashPaymentActivity extends TradeWithDateActivity {

	@Override
	protected final boolean doQuery() {
		showProgressDialog();
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		DateRangeQueryRequest request = new DateRangeQueryRequest();
		if (AppContext.getInstance().getConfig().getBoolean("margin_credit_debt_ishistory")) {
			request.setString("begin_date", startDate);
			request.setString("end_date", endDate);
		}

		// Added whether or not dates are sent, so every query from this screen carries the
		// business flag.
		request.setString("en_business_flag", "31014");

		TradeRequests2.sendDateRangeQuery(request, responseCallback);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		// Set after the base setup, so the base class does not see 728 while it initialises.
		currentIndex = 728;
		// Only looks the date view up; no visibility is changed, so the date row stays as the
		// layout or base class leaves it.
		if (!AppContext.getInstance().getConfig().getBoolean("margin_credit_debt_ishistory")) {
			findViewById(R.id.date_input);
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.rr_cash_payment);
	}
}
