/*
 * Dialog button callback that resends a prepared OfcashUpdateRequest for the agreement status
 * screen. It shows the progress dialog first, then sends the request through TradeRequests2 so the
 * activity's handler receives the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

import com.wellebex.trade.message.OfcashUpdateRequest;
import com.wellebex.winner.network.TradeRequests2;

final class AgreementStatusRetryListener implements DialogInterface.OnClickListener {
	final AgreementStatusActivity activity;
	final OfcashUpdateRequest request;

	AgreementStatusRetryListener(AgreementStatusActivity activity, OfcashUpdateRequest request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog is shown before sending, so the handler's dismiss calls close it when the
		// reply arrives.
		activity.showProgressDialog();
		TradeRequests2.sendCommandLogged(request,
				activity.handler, false);
	}

}
