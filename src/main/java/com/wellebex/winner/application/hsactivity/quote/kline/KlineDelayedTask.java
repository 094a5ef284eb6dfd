/*
 * Runnable that refreshes the kline screen by updating the quote menu when one exists, and
 * otherwise asking the tab view to update from the main view.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

final class KlineDelayedTask implements Runnable {
    final KlineViewMain mainView;

    KlineDelayedTask(KlineViewMain mainView) {
        this.mainView = mainView;
    }

    @Override
    public final void run() {
        if (mainView.quoteMenu != null) {
            mainView.quoteMenu.onUpdate();
        } else {
            mainView.tabView.update(mainView);
        }
    }
}
