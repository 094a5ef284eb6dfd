/*
 * Runs a deferred touch update from the stored touch-down point. Points outside the price chart
 * are ignored. Otherwise the selected bar offset moves to the touch column, unless the view is
 * selecting and the point lies in its hit area, and the chart is redrawn in every remaining case.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

final class TouchUpdateRunnable implements Runnable {

    final KlineView klineView;

    TouchUpdateRunnable(KlineView view) {
        this.klineView = view;
    }

    @Override
    public final void run() {

        // The coordinates are read when the runnable runs, not when it was created, so a newer
        // touch-down made before it runs takes effect.
        final float touchX = klineView.touchDownX;
        final float touchY = klineView.touchDownY;

        if (!KlineView.isInPriceChart(klineView, touchX, touchY)) {
            return;
        }
        if (!klineView.isSelecting()) {
            klineView.selectedOffset = KlineView.offsetAt(klineView, touchX);
            klineView.requestRedraw();
        } else if (!klineView.isInHitArea(touchX, touchY)) {
            int selectedOffset_ = KlineView.offsetAt(klineView, touchX);
            klineView.selectedOffset = selectedOffset_;
            klineView.requestRedraw();
        } else {
            klineView.requestRedraw();
        }
    }
}
