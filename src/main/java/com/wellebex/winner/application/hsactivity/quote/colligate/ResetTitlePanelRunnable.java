/*
 * Runnable that clears the view's moreContent container and adds its emptyView back, leaving only
 * the empty state showing.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

final class ResetTitlePanelRunnable implements Runnable {
    final ColligateStockInfoView view;

    ResetTitlePanelRunnable(ColligateStockInfoView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.moreContent.removeAllViews();
        this.view.moreContent.addView(this.view.emptyView);
    }
}
