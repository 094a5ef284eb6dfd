/*
 * Runnable that applies a price for the given code and then moves focus to the amount field for
 * typing.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

final class NormalEntrustFocusTask implements Runnable {
    final String code;
    final TradeNormalEntrustView view;

    NormalEntrustFocusTask(TradeNormalEntrustView tradeNormalEntrustView, String str) {
        this.view = tradeNormalEntrustView;
        this.code = str;
    }

    @Override
    public final void run() {
        this.view.setPrice(this.code);
        this.view.amountEdit.requestFocus();
    }
}
