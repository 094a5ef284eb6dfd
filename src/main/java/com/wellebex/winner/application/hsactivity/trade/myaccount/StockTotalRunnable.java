/*
 * Shows the total market value from stockData, formatted, in the activity's market value text.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount;

import com.wellebex.winner.helper.StringUtils;

final class StockTotalRunnable implements Runnable {
	final MineAccountStockActivity activity;

	StockTotalRunnable(MineAccountStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The rewind is needed because StockHandler leaves the cursor on the last row.
		activity.stockData.rewind();
		String marketValue = activity.stockData.getMarketValue();
		activity.marketValueText.setText(StringUtils.formatAmount(marketValue));
	}

}
