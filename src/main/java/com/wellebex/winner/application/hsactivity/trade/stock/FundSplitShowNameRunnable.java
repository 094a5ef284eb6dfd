/*
 * Reads the name only when run, not when built, so it shows whatever security the activity holds
 * at that moment; it must run on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

/**
 * Puts the matched fund info into the fund name field.
 */
final class FundSplitShowNameRunnable implements Runnable {
	final FundSplitHandler handler;

	FundSplitShowNameRunnable(FundSplitHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.activity.fundNameEdit.setText(handler.activity.security
				.getStockName());
	}
}
