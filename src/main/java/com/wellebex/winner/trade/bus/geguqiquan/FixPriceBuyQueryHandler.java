/*
 * Routes the reply to a fixed-price buy query into the page's TradeQueryPresenter. A reply with
 * status 393 goes to onResponse, a null reply goes to onError through onFinished, and replies with
 * any other status are dropped without notice.
 */
package com.wellebex.winner.trade.bus.geguqiquan;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.trade.query.TradeQueryPresenter;

final class FixPriceBuyQueryHandler extends ResponseHandler {
	final NewthridmarketFixPricePage page;

	FixPriceBuyQueryHandler(NewthridmarketFixPricePage page) {
		this.page = page;
	}

	@Override
	public final void onSuccess(Message msg) {
		ProtocolMessage packet = (ProtocolMessage)msg.obj;
		if (packet == null)
			onFinished();
		else {
			if (packet.getStatus() == 393) {
				((TradeQueryPresenter)page.entrustDataHandler).onResponse(packet);
			}
		}
	}
	
	@Override
	public final void onFinished() {
		((TradeQueryPresenter)page.entrustDataHandler).onError();
	}
}
