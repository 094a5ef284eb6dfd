/*
 * Dialog button callback that submits a prepared OfcashUpdateRequest, the same way
 * AgreementStatusRetryListener does: it shows the progress dialog, then sends the request logged
 * and unforced to the activity's handler.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

import com.wellebex.trade.message.OfcashUpdateRequest;
import com.wellebex.winner.network.TradeRequests2;

final class AgreementStatusSubmitListener implements DialogInterface.OnClickListener {
	final AgreementStatusActivity activity;
	final OfcashUpdateRequest request;
	
	AgreementStatusSubmitListener(AgreementStatusActivity activity,
			OfcashUpdateRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showProgressDialog();
		TradeRequests2.sendCommandLogged(request,
				activity.handler, false);
	}
}
