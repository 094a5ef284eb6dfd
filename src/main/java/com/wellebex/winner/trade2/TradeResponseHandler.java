/*
 * Receives the reply to TradeDispatcher's type-2 code lookup and posts a TradeResponseTask that
 * does the routing.
 */
package com.wellebex.winner.trade2;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class TradeResponseHandler extends ResponseHandler {
	final TradeDispatcher dispatcher;

	TradeResponseHandler(TradeDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	@Override
	public final void onSuccess(Message msg) {

		// msg.obj is cast without a check, so it must be a ProtocolMessage.
		ProtocolMessage response = (ProtocolMessage)msg.obj;

		post(new TradeResponseTask(this, response));

	}

	@Override
	public final void onFinished() {


	}

}
