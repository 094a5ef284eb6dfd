/*
 * Carries a parsed minute-history message from ChartMessageHandler to the UI thread, where run
 * hands it to the owning chart view's onTrendPushed; ChartMessageHandler posts it for status 783.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import com.wellebex.protocol.packet.StockMinuteHistoryMessage;

final class ChartDataApplier implements Runnable {
    final ChartMessageHandler handler;

    final StockMinuteHistoryMessage history;

    ChartDataApplier(ChartMessageHandler handler, StockMinuteHistoryMessage history) {
        this.handler = handler;
        this.history = history;
    }

    @Override
    public final void run() {
        this.handler.owner.onTrendPushed(history);// 接收到走势推送，更新页面
    }
}
