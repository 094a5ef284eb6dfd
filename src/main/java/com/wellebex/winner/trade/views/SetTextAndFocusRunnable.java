/*
 * Posted task that passes its text to the owner's setHint and then moves focus to the amount
 * field, in that order.
 */
package com.wellebex.winner.trade.views;

final class SetTextAndFocusRunnable implements Runnable {
    final HsTradeNormalEntrustView owner;
    final String text;

    SetTextAndFocusRunnable(HsTradeNormalEntrustView entrustView, String price) {
        super();
        owner = entrustView;
        text = price;
    }

    @Override
    public final void run() {
        owner.setHint(text);
        owner.amountEdit.requestFocus();
    }
}
