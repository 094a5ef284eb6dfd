/*
 * UI-thread follow-up after a fund lookup: it picks the shareholder account for the stored
 * exchange type, then requests the available amount through a static FundSplitActivity call.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

final class FundSplitRefreshRunnable implements Runnable {
	final FundSplitHandler handler;

	FundSplitRefreshRunnable(FundSplitHandler fundsplithandler) {
		handler = fundsplithandler;
	}

	@Override
	public final void run() {
		handler.activity.selectShareholderAccount(handler.activity.exchangeType);
		FundSplitActivity.queryAvailableAmount(handler.activity);
	}
}
