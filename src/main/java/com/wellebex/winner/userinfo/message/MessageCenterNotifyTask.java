/*
 * Tells the message adapter of the callback's activity that its data changed; as a Runnable it can
 * be posted to the main thread, where adapter notification belongs.
 */
package com.wellebex.winner.userinfo.message;

/** 消息中心刷新任务类 */
final class MessageCenterNotifyTask implements Runnable {

    /**
     * @param callback 消息中心动态数据回调类
     */
    MessageCenterNotifyTask(MessageCenterCallback callback) {
        this.callback = callback;
    }

    final MessageCenterCallback callback;

    @Override
    public final void run() {
        // Refresh records
        callback.activity.messageAdapter.notifyDataSetChanged();
    }

}
