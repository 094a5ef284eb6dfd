/*
 * OtcPullRefreshListener posts this 100 ms after it handles a pull-down; run ends the
 * pull-to-refresh animation on the view it was given.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullDownRefreshComplete implements Runnable {


    final OtcPullRefreshListener listener;
    final PullToRefreshBase base;

    PullDownRefreshComplete(OtcPullRefreshListener otcPullRefreshListener, PullToRefreshBase pullToRefreshBase) {
        listener = otcPullRefreshListener;
        base = pullToRefreshBase;
    }

    @Override
    public void run() {
        base.onRefreshComplete();
    }
}
