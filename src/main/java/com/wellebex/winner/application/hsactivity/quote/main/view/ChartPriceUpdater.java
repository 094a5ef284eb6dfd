/*
 * Runs on the UI thread for a matching SnapshotQuote push: copies the latest price into stockData,
 * clears the stored percent text, then refreshes the intraday detail.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import com.wellebex.protocol.packet.SnapshotQuote;

final class ChartPriceUpdater implements Runnable {
    final ChartMessageHandler handler;

    final SnapshotQuote quote;

    ChartPriceUpdater(ChartMessageHandler handler, SnapshotQuote quote) {
        this.handler = handler;
        this.quote = quote;
    }

    @Override
    public final void run() {
        this.handler.owner.stockData.setCurrentPrice(quote.getNewPrice());// 设置最新价,为了能准确跳转到分时详情
        this.handler.owner.stockData.setPercentText(null);// 设置涨幅
        // onDetailUpdate runs after both stockData changes so it reads the new price.
        this.handler.owner.onDetailUpdate(quote);// 更新分时明细
    }
}
