/*
 * Handles both node selection and protocol replies for InfoServiceMainActivity. A what 99999
 * message carrying an InfoNode shows that node's children, and successful replies close the
 * progress dialog before the activity handles them.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.info.list.InfoNode;
import com.wellebex.winner.helper.ResponseHandler;

final class MainActivityHandler extends ResponseHandler {
	final InfoServiceMainActivity activity;

	MainActivityHandler(InfoServiceMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg != null && msg.what == 99999) {
			if (msg.obj != null && msg.obj instanceof InfoNode) {
				InfoNode node = (InfoNode) msg.obj;
				// Selecting the current node again does nothing; currentNode changes only after
				// showChildren returns.
				if (activity.currentNode == null || !activity.currentNode.equals(node)) {
					activity.showChildren(node);
					activity.currentNode = node;
				}
			}
		} else {
			super.handleMessage(msg);
		}
	}

	@Override
	public final void dispatchResponse(ProtocolMessage protocolMessage) {
		// For statuses 20526 and 20527 the list adapter is cleared on the UI thread before the
		// base dispatch runs.
		if (protocolMessage.getStatus() == 20526 || protocolMessage.getStatus() == 20527) {
			activity.runOnUiThread(new ClearAdapterOnUiThread(this));

		}
		super.dispatchResponse(protocolMessage);
	}

	@Override
	public final void onFinished() {
		activity.dismissProgressDialog();
	}

	@Override
	public final void onSuccess(Message msg) {
		activity.dismissProgressDialog();
		activity.handleResponse((ProtocolMessage) msg.obj);
	}
}
