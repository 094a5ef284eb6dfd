/*
 * First stop for sell-screen replies: the progress dialog is closed, then the reply is handed to
 * SellResponseRunnable on the UI thread, where it updates the screen's views and fields.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class SellResponseHandler extends ResponseHandler {
	final TranOTCBaseSellActivity owner;

	SellResponseHandler(TranOTCBaseSellActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Message msg) {
		this.owner.dismissProgressDialog();

		ProtocolMessage message = (ProtocolMessage) msg.obj;

		owner.runOnUiThread(new SellResponseRunnable(this, message));
	}

	@Override
	public void onFinished() {

	}
}
