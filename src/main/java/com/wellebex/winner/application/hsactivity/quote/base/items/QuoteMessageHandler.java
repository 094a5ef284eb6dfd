/*
 * Receives successful protocol responses for the bar's stock queries. Each success overwrites
 * quoteMessage and posts a QuoteDataTask that reads it. onFinished does nothing.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class QuoteMessageHandler extends ResponseHandler {
	ProtocolMessage quoteMessage;
	final BottomMenuView menu;

	QuoteMessageHandler(BottomMenuView menu) {
		this.menu = menu;
	}

	@Override
	public final void onSuccess(Message msg) {
		this.quoteMessage = ((ProtocolMessage) msg.obj);
		post(new QuoteDataTask(this));
	}

	@Override
	public final void onFinished() {
	}
}
