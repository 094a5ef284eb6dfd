package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.helper.TaskCallback;

/**
 * Reloads accounts once the wait ends; the flag limits this to one reload, so repeated empty loads
 * do not loop.
 */
final class NormalEntrustTimeoutListener implements TaskCallback {
    final TradeNormalEntrustView view;

    NormalEntrustTimeoutListener(TradeNormalEntrustView tradeNormalEntrustView) {
        this.view = tradeNormalEntrustView;
    }

    @Override
    public final void onDone() {
        if (!this.view.codeChanged) {
            this.view.codeChanged = true;
            this.view.loadAccounts();
        }
    }
}
