/*
 * Passes the response stored on NewStockTradeListActivity to its handleQueryResult. The field is
 * read when run executes, not when the runnable is created.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

final class NewStockTradeRefreshRunnable implements Runnable {
	final NewStockTradeListActivity activity;

	NewStockTradeRefreshRunnable(NewStockTradeListActivity newstocktradelistactivity) {
		activity = newstocktradelistactivity;
	}

	@Override
	public final void run() {
		activity.handleQueryResult(activity.response);
	}
}
