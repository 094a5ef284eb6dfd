/*
 * Pull-to-refresh listener for the notice list: pulling down requests more notices, passing the
 * current message count, unless fetchType is 1 or loading is set, in which case it only ends the
 * refresh after one second. Pulling up does nothing.
 */
package com.wellebex.winner.userinfo.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** 通知消息刷新监听器 */
final class NoticeMessageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /** 通知消息刷新监听器的构造函数 */
    NoticeMessageRefreshListener(UserInfoNoticeMessageActivity activity) {
        this.activity = activity;
    }

    final UserInfoNoticeMessageActivity activity;

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Refresh records
        if (activity.fetchType == 1 || activity.loading) {
            activity.listView.postDelayed(new RefreshCompleteTask(this), 1000);
        } else {
            activity.loadNotices(activity.messages.size());
        }
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

}
