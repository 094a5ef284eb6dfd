/*
 * Applies a query result on the UI thread by showing it in the position list and keeping it as
 * cachedResult, which StockCodeWatcher later scans for enable_amount.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.common.net.packet.core.request.QueryResult;

final class ApplyResultTask implements Runnable {
    final DanBWDActivity activity;
    final QueryResult result;

    ApplyResultTask(DanBWDActivity danBWDActivity, QueryResult result) {
        this.activity = danBWDActivity;
        this.result = result;
    }

    @Override
    public final void run() {
        this.activity.positionListView.setQueryData(this.result);
        this.activity.cachedResult = this.result;
    }
}
