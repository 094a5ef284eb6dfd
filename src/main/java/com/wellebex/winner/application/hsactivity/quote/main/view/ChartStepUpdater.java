/*
 * Runnable that ChartMessageHandler posts to the UI thread for a LeadingIndexChart sub-packet; run
 * passes the item to the owner's onTrendUpdate as a TimeSeriesBase.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.TimeSeriesBase;

final class ChartStepUpdater implements Runnable {
    final ChartMessageHandler handler;

    final MinuteBaseMessage item;

    ChartStepUpdater(ChartMessageHandler handler, MinuteBaseMessage item) {
        this.handler = handler;
        this.item = item;
    }

    public final void run() {
        this.handler.owner.onTrendUpdate((TimeSeriesBase) item);
    }
}
