/*
 * Handles replies for the discount view. A message with what 1 just rebuilds its tabs. Any other
 * message is read as a ProtocolMessage: status 303 saves the payload to BankFundCache before the
 * rebuild, and other statuses are ignored.
 */
package com.wellebex.winner.application.base.viewImpl.ProductStoreView;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.cache.settings.BankFundCache;

final class QuanYouHuiHandler extends Handler {
	final QuanYouHuiView view;

	QuanYouHuiHandler(QuanYouHuiView view) {
		this.view = view;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			this.view.setupTabs();
		} else {
			ProtocolMessage messageData = (ProtocolMessage) msg.obj;
			if (messageData.getStatus() == 303) {
				BankFundCache.getInstance().saveFunds(messageData);
				this.view.setupTabs();
			}
		}
	}
}
