package com.wellebex.protocol.packet;

/**
 * Passes 5016 to the DdxQueryResponse constructor and adds no behaviour of its own.
 */
public final class MarketSentimentChart extends DdxQueryResponse {
    public MarketSentimentChart() {
        super(5016);
    }
}
