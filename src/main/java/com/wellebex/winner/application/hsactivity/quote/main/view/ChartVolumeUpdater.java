/*
 * Runs on the UI thread for a matching RealtimeDataMessage push: it stores the latest price in
 * stockData, clears the percent text and passes the message to onDetailUpdate. These are the same
 * three steps as ChartPriceUpdater, with a different message type.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import com.wellebex.protocol.packet.RealtimeDataMessage;

final class ChartVolumeUpdater implements Runnable {
    final ChartMessageHandler handler;

    final RealtimeDataMessage quote;

    ChartVolumeUpdater(ChartMessageHandler handler, RealtimeDataMessage quote) {
        this.handler = handler;
        this.quote = quote;
    }

    @Override
    public final void run() {
        this.handler.owner.stockData.setCurrentPrice(quote.getNewPrice());// 设置最新价,为了能准确跳转到分时详情
        this.handler.owner.stockData.setPercentText(null);// 设置涨幅
        this.handler.owner.onDetailUpdate(quote);// 更新real_time_data推送量比等
    }
}
