/*
 * Dialog button handler that confirms a fund charge signing. It reads fund_code and fund_company
 * from the captured query result and sends them with the fixed value "1". The activity's
 * requestCallback handles the reply.
 */
package com.wellebex.winner.trade;

import android.content.DialogInterface;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.network.TradeRequests2;

final class FundConfirmClickListener implements DialogInterface.OnClickListener {

	final HsTradeGeneralQueryActivity activity;
	final QueryResult result;

	FundConfirmClickListener(final HsTradeGeneralQueryActivity activity,
			final QueryResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TradeRequests2.signFundCharge(result.getString("fund_code"),
				result.getString("fund_company"), "1", activity.requestCallback);
	}

}
