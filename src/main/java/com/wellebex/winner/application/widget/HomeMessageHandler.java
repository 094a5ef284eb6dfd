/*
 * Handles push-message replies for HomeMessageListView. A list reply replaces messageData, sets
 * the page navigator's total and builds a new adapter, then posts a task that attaches that
 * adapter. A content reply posts a task that puts the message text in the detail window. The
 * loading indicator is dismissed both on success and on finish.
 */
package com.wellebex.winner.application.widget;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.sdk.client.core.packet.push.PushMessageContent;
import com.wellebex.sdk.client.core.packet.push.PushMessageList;
import com.wellebex.winner.helper.ResponseHandler;

final class HomeMessageHandler extends ResponseHandler {
	
	final HomeMessageListView view;

	HomeMessageHandler(HomeMessageListView view) {
		this.view = view;
	}
	
	@Override
	public final void onSuccess(Message msg) {
		view.dismissLoading();
		ProtocolMessage m = (ProtocolMessage)msg.obj;
		switch (m.getStatus()) {
		case 730003:
			view.messageData = new PushMessageList(m.getPayload());
			view.messageData.clear();
			// When there are no rows the total is set to 0, whatever the reply's total field
			// holds.
			view.pageNavigator.setTotalCount(
					view.messageData.getRowCount()>0 ?
					view.messageData.getTotalCount() : 0);
			view.messageAdapter = new HomeMessageAdapter(view);
			post(new HomeMessageSetAdapterTask(this));
			break;
		case 731004:
			PushMessageContent content = new PushMessageContent(m.getPayload());
			String msgContent = content.getMsgContent();
			post(new HomeMessageTextTask(this, msgContent));
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void onFinished() {
		view.dismissLoading();
	}
	
}
