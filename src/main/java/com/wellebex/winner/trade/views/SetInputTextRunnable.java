/*
 * Posted task that puts its text into the owner's price field; the text is fixed when the task is
 * built.
 */
package com.wellebex.winner.trade.views;

final class SetInputTextRunnable implements Runnable {
    final HsTradeNormalEntrustView owner;
    final String text;

    SetInputTextRunnable(HsTradeNormalEntrustView entrustView, String price) {
        super();
        owner = entrustView;
        text = price;
    }

    @Override
    public final void run() {
        owner.priceEdit.setText(text);
    }
}
