/*
 * Sends the cancel request for one reservation. It shows the progress dialog, builds a
 * StockCodeRequest from the activity's fundCode and the owner's stored date, and stores the
 * returned id as the activity's requestId.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

import com.wellebex.trade.message.StockCodeRequest;
import com.wellebex.winner.network.TradeRequests2;

final class ReserveCancelConfirmListener implements DialogInterface.OnClickListener {
	final ReserveCancelClickListener owner;

	ReserveCancelConfirmListener(ReserveCancelClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.activity.showProgressDialog();
		StockCodeRequest request = new StockCodeRequest();
		// fundCode is activity-wide state last written by the adapter or the handler; it is not
		// stored per row.
		request.setStockCode(owner.activity.fundCode);
		request.putParam("valid_date", owner.validDate);

		owner.activity.requestId = TradeRequests2.sendCommandLogged(
				request, owner.activity.responseHandler, false);
	}
}
