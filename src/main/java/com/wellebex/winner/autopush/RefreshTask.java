/*
 * Re-reads the codes of a known subscriber through PushManager.refreshSubscriber and schedules a
 * dispatch only when a code gained its first subscriber or lost its last; unknown subscribers are
 * ignored.
 */
package com.wellebex.winner.autopush;

final class RefreshTask implements Runnable {
    final PushSubscriber subscriber;

    RefreshTask(PushSubscriber pushSubscriber) {
        this.subscriber = pushSubscriber;
    }

    @Override
    public final void run() {
        synchronized (PushManager.busy) {
            PushManager.busy = true;
            if (PushManager.codesBySubscriber.containsKey(this.subscriber) && PushManager.refreshSubscriber(this.subscriber)) {
                PushManager.scheduleDispatch(false);
            }
            PushManager.busy = false;
        }
    }
}
