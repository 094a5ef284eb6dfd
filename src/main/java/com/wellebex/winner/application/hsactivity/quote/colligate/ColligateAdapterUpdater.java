/*
 * Runnable that puts the view's own stockAdapter back on the list, then resizes and redraws it in
 * the same order as ColligateAdapterSetter.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

final class ColligateAdapterUpdater implements Runnable {
    final ColligateStockInformationView view;

    ColligateAdapterUpdater(ColligateStockInformationView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setAdapter(this.view.stockAdapter);
        this.view.adjustHeight();
        this.view.invalidate();
    }
}
