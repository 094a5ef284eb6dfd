/*
 * Registers a subscriber not yet known to PushManager. It stores a copy of the subscriber's
 * current codes and lists it under each code. A dispatch is scheduled if any code got its first
 * subscriber. A known subscriber is left untouched; its codes can only change through a refresh.
 */
package com.wellebex.winner.autopush;

import com.wellebex.packet.ItemKey;

import java.util.LinkedList;
import java.util.List;

final class SubscribeTask implements Runnable {
    final PushSubscriber subscriber;

    SubscribeTask(PushSubscriber pushSubscriber) {
        this.subscriber = pushSubscriber;
    }

    @Override
    public final void run() {
        boolean changed = false;
        synchronized (PushManager.busy) {
            PushManager.busy = true;
            if (!PushManager.codesBySubscriber.containsKey(this.subscriber)) {
                // copyList returns null for an empty list or a failed copy, so the subscriber is
                // still registered, with null codes that a later refresh can fill.
                List<ItemKey> stockCodes = (List<ItemKey>) PushManager.copyList(this.subscriber.getStockCodes());
                PushManager.codesBySubscriber.put(this.subscriber, stockCodes);
                if (stockCodes != null) {
                    for (ItemKey itemKey : stockCodes) {
                        if (itemKey != null) {
                            LinkedList<PushSubscriber> linkedList = PushManager.subscribersByCode.get(itemKey);
                            if (linkedList != null) {
                                // Keeps a subscriber from being listed twice under one code when
                                // its list repeats that code.
                                if (!linkedList.contains(this.subscriber)) {
                                    linkedList.add(this.subscriber);
                                }
                                continue;
                            }
                            linkedList = new LinkedList<>();
                            linkedList.add(this.subscriber);
                            PushManager.subscribersByCode.put(itemKey, linkedList);
                            // Only a code's first subscriber counts as a change; joining a code
                            // that is already subscribed sends nothing.
                            changed = true;
                        }
                    }
                }
                if (changed) {
                    PushManager.scheduleDispatch(false);
                }
            }
            PushManager.busy = false;
        }
    }
}
