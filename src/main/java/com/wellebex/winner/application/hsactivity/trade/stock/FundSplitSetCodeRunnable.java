package com.wellebex.winner.application.hsactivity.trade.stock;

/**
 * Puts the matched fund info into the fund name field.
 */
final class FundSplitSetCodeRunnable implements Runnable {
	final FundSplitHandler handler;

	FundSplitSetCodeRunnable(FundSplitHandler fundsplithandler) {
		handler = fundsplithandler;
	}

	@Override
	public final void run() {
		handler.activity.fundNameEdit.setText(handler.activity.security
				.getStockName());
	}
}
