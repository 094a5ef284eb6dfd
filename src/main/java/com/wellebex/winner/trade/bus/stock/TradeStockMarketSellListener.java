/*
 * Completion callback that resets the market-sell page's stock, passing true, when the operation
 * it is registered for completes.
 */
package com.wellebex.winner.trade.bus.stock;

import com.wellebex.winner.application.hsactivity.trade.base.support.CompletionCallback;

final class TradeStockMarketSellListener implements CompletionCallback {

	final TradeStockMarketSellPage marketSellPage;

	TradeStockMarketSellListener(TradeStockMarketSellPage marketSellPage) {
		this.marketSellPage = marketSellPage;
	}

	@Override
	public void onComplete() {
		marketSellPage.resetStock(true);
	}
}
