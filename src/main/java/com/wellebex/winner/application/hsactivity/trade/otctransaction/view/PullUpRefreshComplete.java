/*
 * OtcPullRefreshListener posts this 500 ms after a pull-up finds no more pages; run ends the
 * pull-to-refresh animation on that view.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullUpRefreshComplete implements Runnable {

    final OtcPullRefreshListener listener;
    final PullToRefreshBase base;

    PullUpRefreshComplete(OtcPullRefreshListener otcPullRefreshListener, PullToRefreshBase pullToRefreshBase) {
        listener = otcPullRefreshListener;
        base = pullToRefreshBase;
    }

    @Override
    public void run() {
        base.onRefreshComplete();
    }
}
