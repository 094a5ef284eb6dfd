/*
 * Captures an amount string when built and, when run, writes it into the activity reached through
 * the handler; since it changes a view, it has to run on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

/**
 * Writes the merge amount from a 7610 reply into the available amount field.
 */
final class FundMergeShowAmountRunnable implements Runnable {
	final FundMergeHandler handler;
	final String amount;

	FundMergeShowAmountRunnable(FundMergeHandler handler, String amount) {
		this.handler = handler;
		this.amount = amount;
	}

	@Override
	public final void run() {
		handler.activity.availableAmountInput.setText(amount);
	}
}
