/*
 * Runnable that runs the long-press selection toggle at the view's stored downX and downY. With no
 * selection it selects the index under x. Near the selected point it clears the index and point
 * rectangle to 0. Anywhere else it moves the selection. Unlike the gesture handler's long press,
 * it sends no message.
 */
package com.wellebex.winner.application.hsactivity.quote.trend;

final class LongPressTask implements Runnable {
    final FenshiView view;

    LongPressTask(FenshiView fenshiview) {
        this.view = fenshiview;
    }

    @Override // java.lang.Runnable
    public final void run() {
        float x = this.view.downX;
        float y = this.view.downY;
        this.view.isInPlotArea(x, y);
        if (!this.view.hasSelection()) {
            this.view.selectedIndex = this.view.xToIndex(x);
            this.view.postInvalidate();
        } else if (this.view.hasSelection()) {
            if (this.view.isNearPoint(x, y)) {
                this.view.selectedIndex = 0;
                this.view.pointLeft = 0;
                this.view.pointTop = 0;
                this.view.pointWidth = 0;
                this.view.pointHeight = 0;
                this.view.postInvalidate();
                return;
            }
            int i = this.view.xToIndex(x);
            this.view.selectedIndex = i;
            this.view.postInvalidate();
        }
    }
}
