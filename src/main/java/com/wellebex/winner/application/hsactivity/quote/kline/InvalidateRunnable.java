/*
 * Invalidates the given KlineView when run. KlineViewMain.refreshOnUiThread posts it with
 * runOnUiThread, so the redraw request is made on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

final class InvalidateRunnable implements Runnable {

    final KlineView klineView;

    InvalidateRunnable(KlineView klineView) {
        this.klineView = klineView;
    }

    @Override
    public final void run() {
        klineView.invalidate();
    }

}
