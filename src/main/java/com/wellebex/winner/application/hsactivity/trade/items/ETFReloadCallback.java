/*
 * Task callback that, when its task completes, reloads the view's account adapter through the
 * static reloadAccountAdapter, and skips the reload once accountChosen is true.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.helper.TaskCallback;

final class ETFReloadCallback implements TaskCallback {
    final TradeETFAbstractView view;

    ETFReloadCallback(TradeETFAbstractView view) {
        this.view = view;
    }

    @Override
    public final void onDone() {
        if (!this.view.accountChosen) {
            TradeETFAbstractView.reloadAccountAdapter(this.view);
        }
    }
}
