/*
 * Maps four fixed code strings to integer constants, filled in the constructor, and keeps the
 * owning activity for callers to reach.
 */
package com.wellebex.winner.application.hsactivity.quote.stock_detail;

import java.util.HashMap;

final class MarketCodeMap extends HashMap<String, Integer> {
    final StockDetailActivity activity;

    MarketCodeMap(StockDetailActivity activity) {
        this.activity = activity;
        put("1A0001", 0x1101);
        put("2A01", 0x1201);
        put("399006", 0x120d);
        put("399005", 0x1206);
    }
}
