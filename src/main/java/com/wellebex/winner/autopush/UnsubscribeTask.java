/*
 * Removes a subscriber from every code in its stored copy and then forgets it. A dispatch is
 * scheduled if any code lost its last subscriber. Unknown subscribers are ignored.
 */
package com.wellebex.winner.autopush;

import com.wellebex.packet.ItemKey;

import java.util.List;

final class UnsubscribeTask implements Runnable {
    final PushSubscriber subscriber;

    UnsubscribeTask(PushSubscriber pushSubscriber) {
        this.subscriber = pushSubscriber;
    }

    @Override
    public final void run() {
        synchronized (PushManager.busy) {
            boolean changed;
            PushManager.busy = true;
            if (PushManager.codesBySubscriber.containsKey(this.subscriber)) {
                List list = (List) PushManager.codesBySubscriber.get(this.subscriber);
                changed = false;
                if (!(list == null || list.size() == 0)) {
                    for (int i = 0; i < list.size(); i++) {
                        ItemKey itemKey = (ItemKey) list.get(i);
                        boolean removed = PushManager.removeSubscription(itemKey, this.subscriber);
                        // Once true, changed stays true for the rest of the loop.
                        if (!changed) {
                            changed = removed;
                        }
                    }
                }
                // The subscriber is forgotten even when it had no stored codes.
                PushManager.codesBySubscriber.remove(this.subscriber);
                if (changed) {
                    PushManager.scheduleDispatch(false);
                }
            }
            PushManager.busy = false;
        }
    }
}
