/*
 * Offline linkage listener that stores each result as the view's sellOrder, replacing any earlier
 * one; onFinished does nothing, so sellOrder keeps its last value.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.packet.request.StockQueryRequest;

final class GufenhuangouRefreshCallback implements OfflineLinkageListener {
    final TradeETFgufenhuangouView view;

    GufenhuangouRefreshCallback(TradeETFgufenhuangouView view) {
        this.view = view;
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onResult(StockQueryRequest exchangeRequest) {
        this.view.sellOrder = exchangeRequest;
    }
}
