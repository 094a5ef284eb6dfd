/*
 * When run, hands the captured Message to handler.activity.handleMessage, so the caller decides
 * which thread it runs on.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.os.Message;

final class RiskMessageRunnable implements Runnable {
	final AbstractFundHandler handler;
	final Message message;

	RiskMessageRunnable(final AbstractFundHandler handler, final Message message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public void run() {
		handler.activity.handleMessage(message);
	}

}
