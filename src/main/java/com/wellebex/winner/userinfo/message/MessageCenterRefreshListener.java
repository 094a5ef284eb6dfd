/*
 * Handles the message-centre pull-to-refresh. A pull from the top posts a MessageCenterRefreshTask
 * to run after 1000 ms; it only ends the refresh animation and reloads nothing. Pulls from the
 * bottom are ignored.
 */
package com.wellebex.winner.userinfo.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

//消息刷新
final class MessageCenterRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final UserInfoMessageCenterActivity activity;

    MessageCenterRefreshListener(UserInfoMessageCenterActivity activity){
        this.activity=activity;
    }
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        MessageCenterRefreshTask refreshTask=new MessageCenterRefreshTask(this);
        activity.listView.postDelayed(refreshTask, 1000);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
