package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.sdk.protocol.packet.model.quote.QuotePacket;
import com.wellebex.sdk.protocol.packet.model.quote.QuoteRealtimePacket;

final class ColligateHeadDataUpdater implements Runnable {
    final QuoteRealtimePacket quoteData;
    final ColligateHeadView head;

    ColligateHeadDataUpdater(ColligateHeadView head, QuoteRealtimePacket quoteData) {
        this.head = head;
        this.quoteData = quoteData;
    }

    @Override
    public final void run() {
        // Applies the packet only if it carries this view's stock, then resets the stock before
        // updating the head from it.
        if (this.quoteData.select(this.head.stock.getQuote())) {
            ColligateHeadView.resetStock(this.head, this.head.stock);
            this.head.updateWithData((QuotePacket) this.quoteData);
        }
    }
}
