/*
 * Runnable that builds the winners list through the static showWinnersList, then appends
 * winnersListView to whatever moreContent already holds.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

final class ShowBlockPanelRunnable implements Runnable {
    final ColligateStockInfoView view;

    ShowBlockPanelRunnable(ColligateStockInfoView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ColligateStockInfoView.showWinnersList(this.view);
        this.view.moreContent.addView(this.view.winnersListView);
    }
}
