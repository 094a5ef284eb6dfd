/*
 * Turns a 20018 reply into the column tree for InfoServiceListActivity: rows are parsed by the
 * activity's parseServiceTree from the first row on, and the list, empty when the reply had no
 * rows, goes to showServiceList. Other statuses are ignored; the progress dialog is dismissed on
 * success and on finish.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Message;

import com.wellebex.trade.notice.ServiceSite;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.info.list.InfoNode;
import com.wellebex.winner.helper.ResponseHandler;

import java.util.ArrayList;

final class ServiceListHandler extends ResponseHandler {
	final InfoServiceListActivity activity;

	ServiceListHandler(InfoServiceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message message) {
		activity.dismissProgressDialog();
		ProtocolMessage pMessage = (ProtocolMessage) message.obj;
		switch (pMessage.getStatus()) {
		default:
			break;
		case 20018:
			// 解析协议
			ServiceSite site = new ServiceSite(pMessage.getPayload());
			site.clear();
			ArrayList<InfoNode> nodes = new ArrayList<InfoNode>();
			if (site.moveToNext()) {
				activity.parseServiceTree(site, nodes);
			}
			activity.showServiceList(nodes);
			break;
		}
	}

	@Override
	public final void onFinished() {
		activity.dismissProgressDialog();
	}
}
