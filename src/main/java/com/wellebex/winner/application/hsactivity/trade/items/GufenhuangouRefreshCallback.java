package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.trade.request.StockInfoRequest;

/**
 * Offline listener that only keeps the loaded stock as sellOrder; a clear leaves it unchanged.
 */
final class GufenhuangouRefreshCallback implements OfflineLinkageListener {
    final TradeETFgufenhuangouView view;

    GufenhuangouRefreshCallback(TradeETFgufenhuangouView view) {
        this.view = view;
    }

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onStockLoaded(StockInfoRequest exchangeRequest) {
        this.view.sellOrder = exchangeRequest;
    }
}
