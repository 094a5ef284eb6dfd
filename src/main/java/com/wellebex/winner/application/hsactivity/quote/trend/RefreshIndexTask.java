/*
 * Runnable that moves the selection to the data index under the view's stored downX and asks for a
 * redraw.
 */
package com.wellebex.winner.application.hsactivity.quote.trend;

final class RefreshIndexTask implements Runnable {
    final FenshiView view;

    RefreshIndexTask(FenshiView fenshiview) {
        this.view = fenshiview;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.view.xToIndex(this.view.downX);
        this.view.selectedIndex = i;
        this.view.postInvalidate();
    }
}
