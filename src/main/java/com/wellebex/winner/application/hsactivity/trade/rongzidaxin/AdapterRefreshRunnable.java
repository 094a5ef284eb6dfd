/*
 * Holds a query result and, when run, passes it to the activity's holding list view. Being a
 * Runnable, it lets the list refresh be deferred and posted to whichever thread the caller
 * chooses.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import com.wellebex.common.net.packet.core.request.QueryResult;

final class AdapterRefreshRunnable implements Runnable {
    final RZDXTradeBaseActivity activity;
    final QueryResult request;

    AdapterRefreshRunnable(RZDXTradeBaseActivity activity, QueryResult request) {
        this.activity = activity;
        this.request = request;
    }

    public final void run() {
        activity.holdingListView.setQueryData(request);
    }
}
