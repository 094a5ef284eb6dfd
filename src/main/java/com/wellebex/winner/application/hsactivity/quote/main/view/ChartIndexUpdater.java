/*
 * Runnable that ChartMessageHandler posts to the UI thread for a TimeSeriesBase sub-packet of a
 * combined push; run passes it to the owner's onTrendUpdate.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.TimeSeriesBase;

final class ChartIndexUpdater implements Runnable {
    final ChartMessageHandler handler;

    final MinuteBaseMessage item;

    ChartIndexUpdater(ChartMessageHandler handler, MinuteBaseMessage item) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public void run() {
        // The handler only posts this for items that passed an instanceof TimeSeriesBase check,
        // which keeps this cast valid.
        this.handler.owner.onTrendUpdate((TimeSeriesBase) this.item);
    }
}
