/*
 * Wraps one text update of the owning view's moneyText field as a Runnable, so it can be handed
 * off and applied whenever it is run.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

final class DebtSetTextTask implements Runnable {

    final DebtRepurchaseTradeNormalEntrustView owner;

    final String text;

    DebtSetTextTask(final DebtRepurchaseTradeNormalEntrustView ownerView, final String textValue) {
        this.owner = ownerView;
        this.text = textValue;
    }

    @Override
    public final void run() {
        this.owner.moneyText.setText(this.text);
    }
}
