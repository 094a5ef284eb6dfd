/*
 * Ends the pull-to-refresh state on the owning activity's list; MessageCenterRefreshListener posts
 * it with a delay.
 */
package com.wellebex.winner.userinfo.message;

final class MessageCenterRefreshTask implements Runnable {
    final MessageCenterRefreshListener owner;
    MessageCenterRefreshTask(MessageCenterRefreshListener messageCenterRefreshListener) {
        this.owner=messageCenterRefreshListener;
    }

    @Override
    public final void run() {
        owner.activity.listView.onRefreshComplete();
    }
}
