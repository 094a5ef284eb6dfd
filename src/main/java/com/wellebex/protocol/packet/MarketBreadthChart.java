package com.wellebex.protocol.packet;

/**
 * Passes 5015 to the DdxQueryResponse constructor and adds no behaviour of its own.
 */
public final class MarketBreadthChart extends DdxQueryResponse {
    public MarketBreadthChart() {
        super(5015);
    }
}
