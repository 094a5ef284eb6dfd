/*
 * Holds the state shared by the quote packets: the QuoteRecord and the list of price/volume
 * levels, both assigned by subclass constructors and returned as is by the getters; items stays
 * null until a subclass sets it.
 */
package com.wellebex.a.b.quote;

import com.wellebex.packet.Packet;
import com.wellebex.image.layout.QuoteRecord;

import java.util.List;

public abstract class QuoteBase extends Packet {

    /**
     * 行情记录信息
     */
    protected QuoteRecord quoteRecord;

    protected List<PriceVolItem> items = null;

    protected boolean loaded = false;

    public final List<PriceVolItem> getItems() {
        return items;
    }

    public final QuoteRecord getQuoteRecord() {
        return quoteRecord;
    }
}
