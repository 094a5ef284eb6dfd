/*
 * Routes a HomeInfoListView's server replies by status code. A lock reply stores its lock flag in
 * the view's pendingCode, which HomeInfoItemClickListener later checks. A detail reply is merged
 * into the view's colligate data and a list reply into its expand data, in each case only when the
 * reply has rows. Other statuses, and the finish callback, do nothing.
 */
package com.wellebex.winner.application.widget;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.notice.ClientLock;
import com.wellebex.trade.notice.NoticeDetail;
import com.wellebex.trade.notice.NoticeList;
import com.wellebex.winner.helper.ResponseHandler;

final class HomeInfoHandler extends ResponseHandler {
	
	final HomeInfoListView view;

	HomeInfoHandler(HomeInfoListView view) {
		this.view = view;
	}

	@Override
	public final void onSuccess(Message msg) {
		ProtocolMessage m = (ProtocolMessage)msg.obj;
		switch (m.getStatus()) {
		case 710106:
			ClientLock clientLock = new ClientLock(m.getPayload());
			view.pendingCode = clientLock.getLockFlag();
			break;
		case 20526:
			NoticeDetail detail = new NoticeDetail(m.getPayload());
			// A reply with no rows is skipped, so the merge never runs on an empty result.
			if (detail.getRowCount() != 0) {
				detail.clear();
				HomeInfoListView.mergeColligateData(view, detail);
			}
			break;
		case 730011:
			NoticeList list = new NoticeList(m.getPayload());
			if (list.getRowCount() != 0) {
				list.clear();
				HomeInfoListView.mergeExpandData(view, list);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public final void onFinished() {
	}
	
}
