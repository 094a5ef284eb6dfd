/*
 * Receives replies for the transfer screen and moves their handling onto the UI thread. In
 * `dispatchResponse`, status 7405 shows the reply's error info and other replies go through the
 * base class. `onSuccess` hands the message and its payload to the response task.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class FundPanHouZhuanHuanCallback extends ResponseHandler{
	final FundPanHouZhuanHuanActivity activity;
	
	FundPanHouZhuanHuanCallback(FundPanHouZhuanHuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void dispatchResponse(ProtocolMessage message) {
		// Dismissed first on both paths, so the spinner closes even when the base class handles
		// the reply.
		activity.dismissProgressDialog();
		if (message.getStatus() == 7405)
			this.activity.runOnUiThread(new FundPanHouZhuanHuanResultTask(this,message));
		else
			super.dispatchResponse(message);
	}
	
	@Override
	public final void onSuccess(Message responseMsg) {
		activity.dismissProgressDialog();
		// `msg.obj` must be a ProtocolMessage, or the cast throws.
		ProtocolMessage protocolMessage = (ProtocolMessage)responseMsg.obj;
		byte[] payload = protocolMessage.getPayload();
		activity.runOnUiThread(new FundPanHouZhuanHuanResponseTask(this,protocolMessage,payload));
	}

	@Override
	public final void onFinished() {
		activity.dismissProgressDialog();
	}
}
