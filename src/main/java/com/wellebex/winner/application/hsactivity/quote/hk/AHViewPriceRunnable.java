/*
 * Replaces AHView's header notice with text built around the rate string from an exchange-rate
 * reply.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import com.wellebex.packet.request.ExchangeInfo;

final class AHViewPriceRunnable implements Runnable {

	final AHViewHandler handler;
	final ExchangeInfo exchangeInfo;

	AHViewPriceRunnable(AHViewHandler instance, ExchangeInfo info) {
		handler = instance;
		exchangeInfo = info;
	}

	@Override
	public final void run() {
		// Uses the raw string from the reply, not the parsed double.
		handler.view.noticeView.setText("*注：比价=H股价*" + exchangeInfo.getExchange()
				+ "/A股价15分钟延迟行情");
	}
}
