/*
 * Processes a network reply for RollingAdvertiseWidget. A message that carries a ProtocolMessage
 * with status 200 is parsed into a ClientSession, which becomes the quote store's current session.
 * Trade account loading is then requested and a client login is sent for that session's fund
 * account. Any other status or payload is ignored, and onFinished does nothing.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.TaskCallback;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;

final class AdvertiseHandler extends ResponseHandler {
	final RollingAdvertiseWidget owner;

	AdvertiseHandler(RollingAdvertiseWidget widget) {
		owner = widget;

	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(Message msg) {
		if (msg.obj == null || !(msg.obj instanceof ProtocolMessage)) {
			return;
		}

		ProtocolMessage message = (ProtocolMessage) msg.obj;
		switch (message.getStatus()) {
		case 200: {
			ClientSession session = RollingAdvertiseWidget.parseLoginResponse(owner, message);
			// parseLoginResponse may return null, in which case no session is stored and no
			// request is sent.
			if (session != null) {
				AppContext.getInstance().getQuoteStore().setCurrentSession(session);
				int type = AppContext.getInstance().getConfig()
						.getInt("margin_guarantee_submit");
				// For margin_guarantee_submit values other than 0 and 4, the current session gets
				// a new empty parent ClientSession. Values 0 and 4 leave it untouched.
				if (type != 0 && type != 4) {
					AppContext
							.getInstance()
							.getQuoteStore()
							.getCurrentSession()
							.setParent(new ClientSession());
				}
				// The load is requested with no callback, so its outcome isn't reported back to
				// this handler.
				TradeAccountHelper.requestLoad((TaskCallback) null);
				TradeRequests2.sendClientLogin(
						session.getFundAccount(), "2",
						true);
				
			}
			break;
		}
		default:
			break;
		}
	}
}
