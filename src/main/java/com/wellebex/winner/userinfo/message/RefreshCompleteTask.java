/*
 * Runnable posted with a delay by the refresh listener; it marks the notice list's pull-to-refresh
 * as complete through the listener's activity.
 */
package com.wellebex.winner.userinfo.message;

/** 刷新完成任务类 */
final class RefreshCompleteTask implements Runnable {

    /**
     * @param listener 通知消息刷新监听器
     */
    RefreshCompleteTask(NoticeMessageRefreshListener listener) {
        this.listener = listener;
    }

    final NoticeMessageRefreshListener listener;

    /** 重载的方法，在刷新完成之后回调 */
    @Override
    public final void run() {
        listener.activity.listView.onRefreshComplete();
    }

}
