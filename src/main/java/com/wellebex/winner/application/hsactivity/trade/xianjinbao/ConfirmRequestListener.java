/*
 * Dialog confirm callback for the reserve position screen. It shows the progress dialog, then
 * sends the prepared FundExpiryRequest logged and unforced, so the reply reaches the activity's
 * responseHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

import com.wellebex.trade.message.FundExpiryRequest;
import com.wellebex.winner.network.TradeRequests2;

final class ConfirmRequestListener implements DialogInterface.OnClickListener {
	final FundsReservePositionSetActivity activity;
	final FundExpiryRequest request;

	ConfirmRequestListener(FundsReservePositionSetActivity activity, FundExpiryRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.showProgressDialog();
		TradeRequests2.sendCommandLogged(request,
				activity.responseHandler, false);
	}

}
