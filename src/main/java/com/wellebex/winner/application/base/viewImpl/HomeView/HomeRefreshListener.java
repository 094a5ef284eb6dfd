/*
 * Pull-to-refresh callback for HomeConfigView: it rolls the banner widgets at once and posts
 * message 825, which HomeConfigHandler handles 700 ms later by ending the refresh.
 */
package com.wellebex.winner.application.base.viewImpl.HomeView;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class HomeRefreshListener implements
        PullToRefreshBase.OnRefreshListener<ScrollView> {
    final HomeConfigView owner;

    HomeRefreshListener(HomeConfigView homeConfigView) {
        owner = homeConfigView;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        owner.refreshBannerComponents();
        owner.configHandler.sendEmptyMessageDelayed(825, 700);
    }
}
