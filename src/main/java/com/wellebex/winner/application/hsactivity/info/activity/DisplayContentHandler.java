/*
 * Handles protocol replies for DisplayContent. Return code 1 shows the server's error text, status
 * 20524 posts the notice body to the view, and status 730012 stores the attachment record that
 * AttachmentDownloadClickListener reads. Messages whose obj is not a ProtocolMessage are ignored.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.notice.AttachmentInfo;
import com.wellebex.trade.notice.NoticeReply;
import com.wellebex.winner.helper.StringUtils;

final class DisplayContentHandler extends Handler {

	final DisplayContent content;

	DisplayContentHandler(DisplayContent content) {
		super();
		this.content = content;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.obj != null && msg.obj instanceof ProtocolMessage) {
			ProtocolMessage procotolMessage = (ProtocolMessage) msg.obj;
			if (procotolMessage.getReturnCode() == 1) {
				StringUtils.showErrorMessage(procotolMessage.getErrorInfo());
			} else {
				byte[] data = procotolMessage.getData();
				switch (procotolMessage.getStatus()) {
				default:
					break;
				case 20524:
					NoticeReply info = new NoticeReply(data);
					if (info.getRowCount() == 0) {
						break;
					}
					post(new ContentInfoUpdateTask(this, info));
					break;
				case 730012:
					content.attachRequest = new AttachmentInfo(data);
					// An empty attachment reply hides the attach button and returns before the
					// progress dialog is dismissed; errors, unknown statuses and the other cases
					// all reach dismissProgressDialog.
					if (content.attachRequest.getRowCount() == 0) {
						content.attachButton.setVisibility(View.GONE);
						return;
					}
					break;
				}
			}
			content.dismissProgressDialog();
		}
	}
}
