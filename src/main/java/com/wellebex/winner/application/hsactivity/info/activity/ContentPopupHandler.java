/*
 * Applies replies to the popup's content request, ignoring any reply whose sender id differs from
 * the owner's current requestId, which dismiss resets to -1.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.notice.NoticeReply;
import com.wellebex.packet.request.FileUploadRequest;
import com.wellebex.winner.helper.ResponseHandler;

final class ContentPopupHandler extends ResponseHandler {
	final InfoPopupView owner;

	ContentPopupHandler(InfoPopupView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Message msg) {
		ProtocolMessage protocolMessage = (ProtocolMessage) msg.obj;
		if (owner.requestId == protocolMessage.getSenderId()) {
			switch (protocolMessage.getStatus()) {
			// A status 20524 reply refreshes even with zero rows, leaving the earlier text in
			// place; a status 208 reply refreshes only when it has rows.
			case 20524:
				NoticeReply info = new NoticeReply(protocolMessage.getData());

				if (info.getRowCount() != 0) {
					owner.text = info.getSubContent();
				}
				owner.refresh();
				break;
			case 208:
				FileUploadRequest info2 = new FileUploadRequest(protocolMessage.getData());
				if (info2.getRowCount() != 0) {
					owner.text = info2.getContent();
					owner.refresh();
				}
				break;
			}
		}
	}

	@Override
	public final void onFinished() {

	}
}
