package com.wellebex.winner.trade;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.StringUtils;

/**
 * Shows the message's error text as a toast; meant to run on the UI thread.
 */
final class ErrorToastTask implements Runnable {

	final QueryResultHandler queryHandler;
	final ProtocolMessage message;

	ErrorToastTask(final QueryResultHandler queryHandler, ProtocolMessage message) {
		this.queryHandler = queryHandler;
		this.message = message;
	}

	@Override
	public void run() {
		StringUtils.showToast(message.getErrorInfo());
	}

}
