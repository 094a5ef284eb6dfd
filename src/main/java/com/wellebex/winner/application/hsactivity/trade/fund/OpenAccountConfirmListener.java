/*
 * Confirm-button handler for the open-account dialog. It builds a FundActionRequest with action 1
 * and the fund_company read from the activity's response, after the click listener has set its
 * current row to the tapped item. It submits the request with the activity's responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.entrust.FundActionRequest;
import com.wellebex.winner.network.TradeRequests2;

final class OpenAccountConfirmListener implements DialogInterface.OnClickListener {

	final FundMoreAccountItemClickListener parent;

	OpenAccountConfirmListener(FundMoreAccountItemClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		FundActionRequest request = new FundActionRequest();
		request.setActionIn("1");
		request.setFundCompany(parent.activity.response.getString("fund_company"));
		TradeRequests2.submitFundQuery(request, parent.activity.responseCallback);
	}

}
