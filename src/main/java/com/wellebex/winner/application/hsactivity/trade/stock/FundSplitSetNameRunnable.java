package com.wellebex.winner.application.hsactivity.trade.stock;

/**
 * Writes the partition amount into the available amount field.
 */
final class FundSplitSetNameRunnable implements Runnable {
	final FundSplitHandler handler;
	final String name;

	FundSplitSetNameRunnable(FundSplitHandler fundsplithandler, String s) {
		handler = fundsplithandler;
		name = s;
	}

	@Override
	public final void run() {
		handler.activity.availableAmountEdit.setText(name);
	}
}
