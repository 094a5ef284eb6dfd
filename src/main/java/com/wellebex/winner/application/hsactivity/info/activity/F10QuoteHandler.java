/*
 * Drives the F10 screen's network traffic. A tab-click message carrying an InfoAttachment starts a
 * new F10 request, and successful replies are parsed and passed to NewF10QuoteActivity's static
 * processors. After each dispatched response the news view is updated with the reply status.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.FileChunkRequest;
import com.wellebex.packet.request.FileChunkResponse;
import com.wellebex.winner.application.hsactivity.info.list.InfoAttachment;
import com.wellebex.winner.helper.ResponseHandler;

final class F10QuoteHandler extends ResponseHandler {
	final NewF10QuoteActivity activity;

	F10QuoteHandler(NewF10QuoteActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// What 99999 is the code F10ServiceTabClickListener uses for a tab change; every other
		// message goes to the ResponseHandler base.
		if (msg != null && msg.what == 99999) {
			if (msg.obj != null && msg.obj instanceof InfoAttachment) {
				InfoAttachment attachment = (InfoAttachment) msg.obj;
				if (attachment != null) {
					activity.requestF10(attachment.getUrl(), attachment.getDate(), attachment.getSize(), activity.responseHandler, activity.stockRequest);
				}
			}
		} else {
			super.handleMessage(msg);
		}
	}

	@Override
	public final void onFinished() {
	}

	@Override
	public final void onSuccess(Message msg) {
		ProtocolMessage protocolMessage = (ProtocolMessage) msg.obj;
		byte[] responseData = protocolMessage.getData();
		switch (protocolMessage.getStatus()) {
		default:
			break;

		// Status 501 counts only from the current networkTaskId and 502 only from the current
		// requestId; replies from other senders are dropped.
		case 501:
			if (protocolMessage.getSenderId() == activity.networkTaskId) {
				FileChunkResponse response = new FileChunkResponse(responseData);
				NewF10QuoteActivity.processResponse(activity, response);
			}
			break;

		case 502:
			if (protocolMessage.getSenderId() == activity.requestId) {
				FileChunkRequest request = new FileChunkRequest(responseData);
				NewF10QuoteActivity.processRequest(activity, request);
			}
			break;
		}
	}

	@Override
	public final void dispatchResponse(ProtocolMessage protocolMessage) {
		// The base dispatch runs first, then updateNewsView, so the view update follows whatever
		// the base does with the reply.
		super.dispatchResponse(protocolMessage);
		NewF10QuoteActivity.updateNewsView(activity, protocolMessage.getStatus());
	}
}
