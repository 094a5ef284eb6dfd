package com.wellebex.winner.application.hsactivity.trade.stock;

/**
 * Writes the merge amount from a 7610 reply into the available amount field.
 */
final class FundMergeSetNameRunnable implements Runnable {
	final FundMergeHandler handler;
	final String name;

	FundMergeSetNameRunnable(FundMergeHandler handler, String s) {
		this.handler = handler;
		name = s;
	}

	@Override
	public final void run() {
		handler.activity.availableAmountInput.setText(name);
	}
}
