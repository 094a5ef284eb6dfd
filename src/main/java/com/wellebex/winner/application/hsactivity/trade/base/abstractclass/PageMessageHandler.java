/*
 * A response handler for an abstract trade page. Success and finish both dismiss the progress
 * dialog, and ProtocolMessage payloads go to onResponseEvent. Errors are offered to the page
 * first.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class PageMessageHandler extends ResponseHandler {
	final AbstractTradePage page;

	PageMessageHandler(AbstractTradePage page) {
		this.page = page;
	}

	@Override
	public final void onSuccess(Message msg) {
		page.dismissProgressDialog();
		if (msg != null && msg.obj != null && msg.obj instanceof ProtocolMessage) {
			ProtocolMessage m = (ProtocolMessage) (ProtocolMessage.class.cast(msg.obj));
			page.onResponseEvent(m);
		}
	}

	@Override
	public final void onFinished() {
		page.dismissProgressDialog();
	}

	@Override
	protected final void handleError(ProtocolMessage msg) {
		// handleErrorEvent returns true when the page has dealt with the error; only false falls
		// back to the default ResponseHandler error handling.
		if (!page.handleErrorEvent(msg)) {
			super.handleError(msg);
		}
	}
}
