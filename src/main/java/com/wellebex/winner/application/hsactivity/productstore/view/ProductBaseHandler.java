/*
 * Forwards a network reply to its list's onDataLoaded when the reply's status equals the list's
 * requestFunctionId; any other reply is ignored. Subclasses set that id in initListView, as
 * ServiceListView does with 729001.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.ResponseHandler;

final class ProductBaseHandler extends ResponseHandler {
	final ProductBaseListView listView;

	ProductBaseHandler(ProductBaseListView target) {
		this.listView = target;
	}

	@Override
	public final void onSuccess(Message msg2) {
		ProtocolMessage msg = (ProtocolMessage) msg2.obj;
		if (msg.getStatus() == this.listView.requestFunctionId) {
			ResponsePacket packet = new ResponsePacket(msg.getPayload());
			this.listView.onDataLoaded(packet);
		}
	}

	@Override
	public final void onFinished() {
	}
}
