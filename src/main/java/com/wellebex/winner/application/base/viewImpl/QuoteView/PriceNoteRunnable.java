/*
 * Runnable that sets the AH view's notice text to a note with the exchange rate string from
 * ExchangeInfo inserted; AHActivityHandler posts it with runOnUiThread.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import com.wellebex.packet.request.ExchangeInfo;

final class PriceNoteRunnable implements Runnable {

	private final ExchangeInfo detail;
	private final AHActivityHandler handler;

	PriceNoteRunnable(AHActivityHandler h, ExchangeInfo d) {
		handler = h;
		detail = d;
	}

	@Override
	public final void run() {
		handler.activityView.noticeText.setText("*注：比价=H股价*" + detail.getExchange()
				+ "/A股价15分钟延迟行情");
	}

}
