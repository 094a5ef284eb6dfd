/*
 * Runnable that ChartMessageHandler posts to the UI thread for a TrendPacket sub-packet; run hands
 * the item to the owner's onTrendUpdate, cast to TimeSeriesBase.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.TimeSeriesBase;

final class ChartTradeUpdater implements Runnable {
    final ChartMessageHandler handler;

    final MinuteBaseMessage item;

    ChartTradeUpdater(ChartMessageHandler handler, MinuteBaseMessage item) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public void run() {
        this.handler.owner.onTrendUpdate((TimeSeriesBase) item);
    }
}
