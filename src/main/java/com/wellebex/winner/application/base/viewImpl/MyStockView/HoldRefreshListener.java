/*
 * Lets a pull on the holdings list reload holdings from the server, then schedule message 825 on
 * the view's handler. The spinner closes after a fixed 700 ms, not when the reply arrives.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class HoldRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    private final MyStockHoldView holdView;

    HoldRefreshListener(MyStockHoldView holdView){
        this.holdView = holdView;
    }

    @Override
    public final void onRefresh(final PullToRefreshBase<ListView> refreshView){
        holdView.loadHoldData(true);
        // message 825 finishes the pull-to-refresh animation
        holdView.handler.sendEmptyMessageDelayed(825, 700L);
    }
}
