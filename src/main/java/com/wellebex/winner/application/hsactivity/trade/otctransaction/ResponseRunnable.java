package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

/**
 * Sends a reply back to the owning activity's handleMessage when the runnable runs.
 */
final class ResponseRunnable implements Runnable {
	final OtcResultHandler owner;
	final ProtocolMessage response;

	ResponseRunnable(OtcResultHandler owner, ProtocolMessage response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public final void run() {
		owner.activity.handleMessage(this.response);
	}
}
