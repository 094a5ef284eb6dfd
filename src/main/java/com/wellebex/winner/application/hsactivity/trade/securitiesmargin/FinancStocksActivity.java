/*
 * Queries financing-eligible securities through the date-range screen with its date inputs hidden.
 * Start and end dates are sent only for one app type; every other app type sends the request
 * without dates.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;

import com.wellebex.sdk.common.business.packet.trade.DateRangeRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class FinancStocksActivity extends TradeWithDateActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stocklist_activity);
		text = "1-21-9-2-6";
		super.onWellebexCreate(savedInstanceState);
		// Set after the base setup, so the base class does not see 721 while it initialises.
		currentIndex = 721;
		// The date row is hidden for every app type, so the dates sent for the matching type are
		// whatever the hidden fields hold.
		dateInputLayout.setVisibility(View.GONE);
	}

	@Override
	protected final boolean doQuery() {
		showProgressDialog();
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		DateRangeRequest request = new DateRangeRequest();
		// The constant is placed first, so a null app type simply fails the check.
		if ("sczq".equals(AppContext.getInstance().getAppType())) {
			request.setStartDate(startDate);
			request.setEndDate(endDate);
		}
		TradeRequests2.sendCommandAsync(request, responseCallback);
		return true;
	}

}
