/*
 * Callbacks for colligate quote data: a reset signal, a bare position update, and updates that
 * pair a position with either a stock snapshot or a future quote message.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.winner.model.StockPosition;

public interface ColligateDataListener {

    void onDataReset();

    void onQuoteReceived(StockPosition stockposition);

    void onStockQuoteReceived(StockPosition stockposition,
            SnapshotQuote snapshotquote);

    void onFutureQuoteReceived(StockPosition stockposition,
            QuoteMessage quotemessage);
}
