/*
 * Runnable that copies the owner's timeText into its timeView, reading the field when it runs
 * rather than when it is made.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

final class ShowNameTask implements Runnable {
    final QuoteObjectStockView owner;

    ShowNameTask(QuoteObjectStockView view) {
        this.owner = view;
    }

    @Override
    public final void run() {
        owner.timeView.setText(owner.timeText);
    }
}
