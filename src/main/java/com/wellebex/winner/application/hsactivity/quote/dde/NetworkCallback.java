/*
 * Forwards connection messages to the activity's resultHandler, where MessageHandler decodes them,
 * and ignores null messages.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import android.os.Message;

import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.sdk.net.api.message.ProtocolMessage;

final class NetworkCallback extends MessageHandler {
	final StockDDEActivity activity;

	NetworkCallback(StockDDEActivity target) {
		this.activity = target;
	}

	@Override
	public final void handleMessage(ProtocolMessage paramEnvelope) {
		if (paramEnvelope == null) {
			return;
		}
		// Only priority 0 messages are passed on; any other priority is dropped.
		if (paramEnvelope.getPriority() == 0) {
			Message msg = activity.resultHandler.obtainMessage();
			msg.obj = paramEnvelope;
			activity.resultHandler.sendMessage(msg);
		}
	}
}
