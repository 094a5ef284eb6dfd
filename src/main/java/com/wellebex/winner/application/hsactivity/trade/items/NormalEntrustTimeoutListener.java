package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.helper.TaskCallback;

/**
 * Reloads accounts once the wait ends, unless the code changed in the meantime.
 */
final class NormalEntrustTimeoutListener implements TaskCallback {
    final TradeNormalEntrustView view;

    NormalEntrustTimeoutListener(TradeNormalEntrustView tradeNormalEntrustView) {
        this.view = tradeNormalEntrustView;
    }

    @Override
    public final void onDone() {
        if (!this.view.codeChanged) {
            TradeNormalEntrustView.resetQueryState(this.view);
            this.view.loadAccounts();
        }
    }
}
