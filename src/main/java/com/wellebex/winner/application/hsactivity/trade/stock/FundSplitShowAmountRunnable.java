/*
 * Captures an amount string when built and, when run, writes it into the activity reached through
 * the handler; since it changes a view, it has to run on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

/**
 * Writes the partition amount into the available amount field.
 */
final class FundSplitShowAmountRunnable implements Runnable {
	final FundSplitHandler handler;
	final String amount;

	FundSplitShowAmountRunnable(FundSplitHandler handler, String amount) {
		this.handler = handler;
		this.amount = amount;
	}

	@Override
	public final void run() {
		handler.activity.availableAmountEdit.setText(amount);
	}
}
