/*
 * Receives network replies for an entrust screen. It always dismisses the progress dialog first,
 * then passes status and payload to the activity's handleResponse on the UI thread, or passes the
 * whole message to showErrorMessage.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

final class EntrustResultHandler extends Handler {
	EntrustResultHandler(NewthridmarketEntrustBaseActivity activity) {
		this.activity = activity;
	}

	final NewthridmarketEntrustBaseActivity activity;

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.dismissProgressDialog();
		// msg.obj is cast without a check, so every message posted here must carry a
		// ProtocolMessage.
		final ProtocolMessage message = (ProtocolMessage) msg.obj;
		// Only priority -1 goes to showErrorMessage; every other value, 0 included, reaches
		// handleResponse.
		if (message.getPriority() == 0 || message.getPriority() != -1) {
			final int status = message.getStatus();
			final byte[] data = message.getPayload();
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.handleResponse(status, data);
				}

			});
		} else
			activity.showErrorMessage(message);
	}
}
