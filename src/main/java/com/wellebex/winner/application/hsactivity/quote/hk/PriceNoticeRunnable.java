/*
 * Rewrites AHActivity's header notice with the rate string from an exchange-rate reply. It is run
 * on the UI thread through runOnUiThread.
 */
package com.wellebex.winner.application.hsactivity.quote.hk;

import com.wellebex.packet.request.ExchangeInfo;

final class PriceNoticeRunnable implements Runnable {
	
	final AHActivityHandler handler;
	final ExchangeInfo exchangeInfo;
	
	PriceNoticeRunnable(AHActivityHandler instance, ExchangeInfo info) {
		handler = instance;
		exchangeInfo = info;
	}
	
	@Override
	public final void run() {
		handler.activity.noticeView.setText("*注：比价=H股价*"+exchangeInfo.getExchange()+"/A股价15分钟延迟行情");
	}
}
