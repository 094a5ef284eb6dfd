/*
 * Handles the fixed-price sell query reply like the buy side. A status-393 reply goes to the
 * page's TradeQueryPresenter and a null reply to its onError, but here the payload is also kept on
 * the page.
 */
package com.wellebex.winner.trade.bus.geguqiquan;

import android.os.Message;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.trade.query.TradeQueryPresenter;

final class FixPriceSellQueryHandler extends ResponseHandler {
	final NewthridmarketFixPriceSellPage page;

	FixPriceSellQueryHandler(NewthridmarketFixPriceSellPage page) {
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
				// Stored only after the presenter has consumed the packet; a null reply or any
				// other status leaves the page's previous queryResult unchanged.
				page.queryResult = new QueryResult(packet.getPayload());
			}
		}
	}
	
	@Override
	public final void onFinished() {
		((TradeQueryPresenter)page.entrustDataHandler).onError();
	}
}
