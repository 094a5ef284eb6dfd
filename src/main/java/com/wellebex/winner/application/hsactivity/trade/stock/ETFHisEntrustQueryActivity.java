package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Bundle;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.network.TradeRequests2;

/**
 * Lists ETF entrust history between two dates, with currentIndex 7752 matching the request below.
 * doQuery takes both dates exactly as typed in the edit fields, sends a QueryResult with ids 103
 * and 7752 through responseCallback, and always returns true.
 */
public class ETFHisEntrustQueryActivity extends TradeWithDateActivity
{


	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		// Set before super.onWellebexCreate; text is only set afterwards.
		currentIndex = 7752;
		super.onWellebexCreate(savedInstanceState);
		text = "1-21-4-23";
	}

	@Override
	protected final boolean doQuery()
	{
		this.showProgressDialog();
		// The dates go into start_date and end_date unchecked, so an empty field is sent as empty
		// text.
		String startDate = this.startDateEdit.getText().toString();
		String endDate = this.endDateEdit.getText().toString();
		QueryResult tmsg = new QueryResult(103, 7752);
		tmsg.setFieldValue("start_date", startDate);
		tmsg.setFieldValue("end_date", endDate);
		TradeRequests2.sendRequestAsync(tmsg, responseCallback);
		return true;
	}

}
