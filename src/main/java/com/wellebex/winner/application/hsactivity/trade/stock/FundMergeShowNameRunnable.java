/*
 * Reads the name only when run, not when built, so it shows whatever fundInfo the activity holds
 * at that moment; it must run on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

/**
 * Puts the fund info built from the matched row into the name field.
 */
final class FundMergeShowNameRunnable implements Runnable {
	final FundMergeHandler handler;

	FundMergeShowNameRunnable(FundMergeHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		handler.activity.fundNameInput.setText(handler.activity.fundInfo
				.getStockName());
	}
}
