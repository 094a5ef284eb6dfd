/*
 * Completion callback that calls resetStock(true) on the debt swap page it was built with once
 * completion is reported.
 */
package com.wellebex.winner.trade.bus.stock;

import com.wellebex.winner.application.hsactivity.trade.base.support.CompletionCallback;

final class DebtSwapCallback implements CompletionCallback {

    final DebtSwapPage page;

    DebtSwapCallback(DebtSwapPage page) {
        this.page = page;
    }

    @Override
    public final void onComplete() {
        page.resetStock(true);
    }
}
