/*
 * A response handler for a list activity. Success and finish both dismiss the progress dialog, and
 * success passes the whole Message to handleResultMessage. dispatchResponse hands the
 * ProtocolMessage to the activity's handleError.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class TradeListMessageHandler extends ResponseHandler {
	final TradeAbstractListActivity activity;

	TradeListMessageHandler(TradeAbstractListActivity page) {
		this.activity = page;
	}

	@Override
	public final void onSuccess(Message msg) {
		activity.dismissProgressDialog();
		activity.handleResultMessage(msg);
	}

	@Override
	public final void dispatchResponse(ProtocolMessage msg) {
		activity.handleError(msg);
	}

	@Override
	public final void onFinished() {
		activity.dismissProgressDialog();
	}
}
