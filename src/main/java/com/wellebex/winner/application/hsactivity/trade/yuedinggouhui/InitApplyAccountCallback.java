/*
 * Callback passed to TradeAccountHelper.requestLoad when no account adapter could be built. The
 * first onDone sets accountFetchFailed and refreshes the accounts once; later calls do nothing
 * while the flag stays true.
 */
package com.wellebex.winner.application.hsactivity.trade.yuedinggouhui;

import com.wellebex.winner.helper.TaskCallback;

final class InitApplyAccountCallback implements TaskCallback
{
    final InitApplyActivity activity;
    
    InitApplyAccountCallback(final InitApplyActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onDone() {
        if (!this.activity.accountFetchFailed) {
            this.activity.accountFetchFailed = true;
            this.activity.refreshStockAccounts();
        }
    }
}
