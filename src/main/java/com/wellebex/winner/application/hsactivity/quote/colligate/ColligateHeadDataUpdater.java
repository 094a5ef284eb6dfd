/*
 * Runnable that applies one pushed packet to a ColligateHeadView: when the packet selects the
 * head's stock, it refreshes the price views from that stock and then hands the packet, cast to
 * SnapshotQuote, to the head.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.MainPushDataBase;

final class ColligateHeadDataUpdater implements Runnable {
    final MainPushDataBase quoteData;
    final ColligateHeadView head;

    ColligateHeadDataUpdater(ColligateHeadView head, MainPushDataBase quoteData) {
        this.head = head;
        this.quoteData = quoteData;
    }

    @Override
    public final void run() {
        // Nothing is refreshed unless select succeeds for this stock's key; the cast below throws
        // ClassCastException if the packet is not a SnapshotQuote.
        if (this.quoteData.select(this.head.stock.getQuote())) {
            ColligateHeadView.refreshPriceViews(this.head, this.head.stock);
            this.head.updateWithData((SnapshotQuote) this.quoteData);
        }
    }
}
