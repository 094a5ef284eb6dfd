/*
 * Runnable that copies the owner's timeText into its timeView, reading the field when it runs
 * rather than when the task is made.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

final class SetNameTextTask implements Runnable {
    final QuoteObjectStockView owner;

    SetNameTextTask(QuoteObjectStockView view) {
        this.owner = view;
    }

    @Override
    public final void run() {
        owner.timeView.setText(owner.timeText);
    }
}
