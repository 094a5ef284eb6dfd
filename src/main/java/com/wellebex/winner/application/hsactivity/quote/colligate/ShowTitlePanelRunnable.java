/*
 * Runnable that empties the view's moreContent container and adds its emptyView back, the same two
 * steps that ResetTitlePanelRunnable runs.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

final class ShowTitlePanelRunnable implements Runnable {
    final ColligateStockInfoView view;

    ShowTitlePanelRunnable(ColligateStockInfoView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.moreContent.removeAllViews();
        this.view.moreContent.addView(this.view.emptyView);
    }
}
