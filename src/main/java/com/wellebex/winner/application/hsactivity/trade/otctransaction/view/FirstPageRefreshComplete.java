/*
 * OtcPullRefreshListener posts this with a 100 ms delay when a pull-down finds no earlier page;
 * run only ends the pull-to-refresh animation on the view it was given.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FirstPageRefreshComplete implements Runnable {

    final OtcPullRefreshListener listener;
    final PullToRefreshBase base;

    FirstPageRefreshComplete(OtcPullRefreshListener otcPullRefreshListener, PullToRefreshBase pullToRefreshBase) {
        listener = otcPullRefreshListener;
        base = pullToRefreshBase;
    }

    @Override
    public void run() {
        base.onRefreshComplete();
    }
}
