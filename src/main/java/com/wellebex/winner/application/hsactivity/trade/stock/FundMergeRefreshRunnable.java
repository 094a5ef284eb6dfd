/*
 * Runs on the UI thread after a fund lookup: it selects the shareholder that matches the stored
 * exchange type, then asks for the available amount.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

final class FundMergeRefreshRunnable implements Runnable {
	final FundMergeHandler handler;

	FundMergeRefreshRunnable(FundMergeHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.activity.selectShareholder(handler.activity.exchangeType);
		handler.activity.queryAvailableAmount();
	}
}
