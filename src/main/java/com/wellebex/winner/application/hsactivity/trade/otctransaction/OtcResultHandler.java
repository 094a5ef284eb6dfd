/*
 * Handles replies for an AbstractOtcActivity. Each success or dispatched response first closes the
 * progress dialog, and success payloads are then handed to ResponseRunnable on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class OtcResultHandler extends ResponseHandler {
	final AbstractOtcActivity activity;

	OtcResultHandler(AbstractOtcActivity otcBaseActivity) {
		this.activity = otcBaseActivity;
	}

	@Override
	public final void onFinished() {
	}

	@Override
	public final void onSuccess(Message resultMsg) {
		activity.dismissProgressDialog();
		// msg.obj must hold a ProtocolMessage, or this cast throws.
		ProtocolMessage response = (ProtocolMessage) resultMsg.obj;
		activity.runOnUiThread(new ResponseRunnable(this, response));
	}

	@Override
	public final void dispatchResponse(ProtocolMessage resultMsg) {
		activity.dismissProgressDialog();
		super.dispatchResponse(resultMsg);
	}

}
