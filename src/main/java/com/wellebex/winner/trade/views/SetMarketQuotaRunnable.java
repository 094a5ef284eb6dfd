/*
 * Posted by NewStockHandler to show the enable-amount string from a reply in the ration view's
 * market quota field.
 */
package com.wellebex.winner.trade.views;

final class SetMarketQuotaRunnable implements Runnable {
    final NewStockHandler owner;
    final String text;

    SetMarketQuotaRunnable(NewStockHandler stockHandler, String ratio) {
        super();
        owner = stockHandler;
        text = ratio;
    }

    @Override
    public final void run() {
        owner.owner.marketQuota.setText(text);
    }
}
