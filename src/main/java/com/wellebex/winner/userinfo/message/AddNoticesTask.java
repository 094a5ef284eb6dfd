/*
 * Runs on the UI thread after a notice page is parsed, appending the parsed notices to the
 * activity's shared message list and then asking its adapter to redraw.
 */
package com.wellebex.winner.userinfo.message;

import java.util.List;

/** 添加通知任务类 */
final class AddNoticesTask implements Runnable {

    /**
     * @param callback 通知消息动态数据回调类
     * @param items 记录的通知列表
     */
    AddNoticesTask(NoticeMessageCallback callback, List items) {
        this.callback = callback;
        this.notices = items;
    }

    final NoticeMessageCallback callback;

    final List notices;

    /** 重载的方法，在添加新的通知列表到通知列表之后回调 */
    @Override
    public final void run() {
        // Refresh records
        callback.activity.messages.addAll(this.notices);
        // The notify must follow addAll so the redraw sees the new rows.
        callback.activity.adapter.notifyDataSetChanged();
    }

}
