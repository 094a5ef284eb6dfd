/*
 * Handles every reply for the message center. Status 730003 is treated as a list page: it ends the
 * pull refresh, rebuilds adapter and messageList, sets the pager total and posts the list refresh,
 * then resolves any pending message. Status 731004 is treated as a message body and posted to the
 * detail window. handleError repeats both branches and then shows the reply's error text.
 */
package com.wellebex.winner.application.hsactivity.message;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.sdk.client.core.packet.push.PushMessageContent;
import com.wellebex.sdk.client.core.packet.push.PushMessageList;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupedTableAdapter;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class MessageResultHandler extends ResponseHandler {
	final MessageCenterActivity activity;

	MessageResultHandler(MessageCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message message) {
		if (message != null && message.obj instanceof ProtocolMessage) {
			ProtocolMessage response = (ProtocolMessage) message.obj;
			if (response.getStatus() == 730003) {
				activity.listView.finishRefresh();
				// 刷新列表。
				activity.adapter = new GroupedTableAdapter<MessageItemView>(
						activity, MessageItemView.class);
				activity.messageList = new PushMessageList(response.getPayload());
				// An empty page sets the total to 0 rather than the reported total.
				activity.pager.setTotalCount(activity.messageList.getRowCount() > 0 ? activity.messageList
						.getTotalCount() : 0);
				activity.adapter.setDataWithProvider(activity.messageList, activity.dateKeyProvider);
				activity.runOnUiThread(new MessageListRefresher(activity));

				// The pending message's body is requested, then the new page is scanned for its
				// id; a match is marked read in place, and the pending id is cleared whether or
				// not it was found.
				if (!activity.pendingMessageId.equals("-1")) {
					activity.findMessageIndex(activity.pendingMessageId);
					// 在当前页中找到消息。

					activity.messageList.clear();
					while (activity.messageList.moveToNext()) {
						if (activity.messageList.getPushMsgId().equals(activity.pendingMessageId)) {
							activity.markCurrentRead();
							break;
						}
					}
					activity.pendingMessageId = "-1";
					return;
				}
			} else if (response.getStatus() == 731004) {
				PushMessageContent detail = new PushMessageContent(
						response.getPayload());
				// A body reply with no rows is dropped; otherwise selectedIndex returns to -1 once
				// the window is posted.
				if (detail.getRowCount() > 0) {
					String content = detail.getMsgContent();
					response.getErrorInfo();
					int index = activity.selectedIndex;
					activity.runOnUiThread(new MessageDetailShower(activity, content));
					activity.selectedIndex = -1;
				}
			}
		}
	}

	@Override
	protected final void handleError(ProtocolMessage response) {
		if (response.getStatus() == 730003) {
			activity.listView.finishRefresh();
			// 刷新列表。
			activity.adapter = new GroupedTableAdapter<MessageItemView>(
					activity, MessageItemView.class);
			activity.messageList = new PushMessageList(response.getPayload());
			// Same rebuild as the success path, so an error reply that still carries a list
			// payload refreshes the list.
			activity.pager.setTotalCount(activity.messageList.getRowCount() > 0 ? activity.messageList.getTotalCount() :
				0);
			activity.adapter.setDataWithProvider(activity.messageList, activity.dateKeyProvider);
			activity.runOnUiThread(new MessageListRefresher(activity));
			
			if (!activity.pendingMessageId.equals("-1")) {
				activity.findMessageIndex(activity.pendingMessageId);
				// 在当前页中找到消息。
				activity.messageList.clear();
				while (activity.messageList.moveToNext()) {
					if (activity.messageList.getPushMsgId().equals(activity.pendingMessageId)) {
						activity.markCurrentRead();
						break;
					}
				}
				activity.pendingMessageId = "-1";
			}
		} else if (response.getStatus() == 731004) {
			PushMessageContent detail = new PushMessageContent(response.getPayload());
			if (detail.getRowCount() > 0) {
				activity.runOnUiThread(new MessageDetailShower(activity, detail.getMsgContent()));
			}
		}
		// The reply's error text is shown only on this path.
		StringUtils.showRequestError(response.getErrorInfo());
	}

	@Override
	public final void onFinished() {
	}
}
