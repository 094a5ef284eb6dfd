/*
 * Queries credit-debt flow records over a date range. The "margin_credit_debt_ishistory" setting
 * controls two things: whether the date row is visible, and whether begin and end dates go into
 * the request. With the flag off, the row is hidden and the request carries no dates.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.wellebex.sdk.common.business.packet.trade.DateRangeQueryRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class FuZBDLSCXActivity extends TradeWithDateActivity {

	@Override
	protected final boolean doQuery() {
		showProgressDialog();
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		DateRangeQueryRequest request = new DateRangeQueryRequest();
		// The same flag is read here and in onWellebexCreate, so the visible date inputs and the
		// dates sent always agree.
		if (AppContext.getInstance().getConfig().getBoolean("margin_credit_debt_ishistory")) {
			request.setString("begin_date", startDate);
			request.setString("end_date", endDate);
		}
		TradeRequests2.sendDateRangeQuery(request, responseCallback);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		// Assigned after the base setup, so the base class does not see 728 while it initialises.
		currentIndex = 728;
		if (!AppContext.getInstance().getConfig().getBoolean("margin_credit_debt_ishistory")) {
			// The date_input view is cast to ViewGroup, so the layout must provide that id as a
			// container.
			ViewGroup vg = (ViewGroup) findViewById(R.id.date_input);
			vg.setVisibility(View.GONE);
		}
	}

	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(R.string.rr_fzbdls);
	}

}
