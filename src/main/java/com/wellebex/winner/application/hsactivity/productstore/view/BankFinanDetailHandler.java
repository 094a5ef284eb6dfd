/*
 * Receives network replies for the bank finance detail view. A reply whose status is 729002 has
 * its payload wrapped in a ResponsePacket and handed to the view's showDetail; replies with any
 * other status are dropped.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.ResponseHandler;

final class BankFinanDetailHandler extends ResponseHandler {
	final BankFinanDetailView detailView;

	BankFinanDetailHandler(BankFinanDetailView target) {
		detailView = target;
	}

	@Override
	public final void onSuccess(Message msg) {
		ProtocolMessage pro = (ProtocolMessage) msg.obj;
		if (pro.getStatus() == 729002) {
			ResponsePacket packet = new ResponsePacket(pro.getPayload());
			// 异步转发至填充类显示数据
			detailView.showDetail(packet);
		}
	}

	/**
	 * Nothing runs when a request finishes.
	 */
	@Override
	public final void onFinished() {
	}
}
