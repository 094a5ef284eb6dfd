package com.wellebex.winner.trade.views;

/**
 * Receives the proposed buy and sell prices when they change.
 */
public interface QuoteUpdateCallback {
    void onPricesChanged(String proposedBuy, String proposedSell);
}
