/*
 * Runnable that puts the owner's tradeStatusText into tradeStatusView, reading the field when it
 * runs rather than when the task is made.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

final class SetTextTask implements Runnable {
    final QuoteObjectStockView owner;

    SetTextTask(QuoteObjectStockView view) {
        this.owner = view;
    }

    @Override
    public final void run() {
        owner.tradeStatusView.setText(owner.tradeStatusText);
    }
}
