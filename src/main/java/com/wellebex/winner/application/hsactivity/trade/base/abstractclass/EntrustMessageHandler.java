/*
 * A response handler for the entrust page that passes each successful ProtocolMessage payload to
 * onQueryEvent. Finishing needs no work here.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class EntrustMessageHandler extends ResponseHandler {
	final WinnerTradeEntrustPage page;
	
	EntrustMessageHandler(WinnerTradeEntrustPage page) {
		this.page = page;
	}
	
	@Override
	public final void onSuccess(Message msg) {
		// Messages that are null or carry another kind of object are dropped without any notice.
		if (msg != null && msg.obj != null && msg.obj instanceof ProtocolMessage) {
			ProtocolMessage m = (ProtocolMessage) ProtocolMessage.class.cast(msg.obj);
			page.onQueryEvent(m);
		}
	}
	
	@Override
	public final void onFinished() {
	}
}
