/*
 * Delivers the summed sellable quantity, as a string, to the owner's countListener. The listener
 * is read when the runnable runs; if none is set, nothing happens.
 */
package com.wellebex.winner.application.hsactivity.trade.base.support;

final class SellableCountNotifier implements Runnable {

    final String sellableCount;
    final EntrustHandler owner;

    SellableCountNotifier(final EntrustHandler owner, final String sellableCount) {
        this.owner = owner;
        this.sellableCount = sellableCount;
    }

    @Override
    public final void run() {
        if (owner.countListener != null) {
            owner.countListener.onResult(sellableCount);
        }
    }
}
