/*
 * Keeps the quote push subscriptions in two maps: each subscriber's own codes, and the inverse
 * list of subscribers per code. Public calls only queue Subscribe, Refresh, Unsubscribe or Reload
 * tasks on a one-thread executor, which also decodes incoming pushes. CallerRunsPolicy runs a task
 * on the calling thread once 20 are queued. When a code gains its first subscriber or loses its
 * last one, a delayed dispatch is posted to a dedicated handler thread. Each new request replaces
 * the pending one, so a burst of changes sends a single order.
 */
package com.wellebex.winner.autopush;

import android.os.Handler;
import android.os.HandlerThread;

import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.connection.MessageHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PushManager {
    /**
     * Maps each subscriber to a copy of the codes it had at its last sync; refresh compares
     * against this copy.
     */
    static HashMap<PushSubscriber, List<ItemKey>> codesBySubscriber = new HashMap();
    /**
     * Maps each code to its subscribers; the key set is what a dispatch sends.
     */
    static HashMap<ItemKey, LinkedList<PushSubscriber>> subscribersByCode = new HashMap();
    /**
     * The last group passed to updateLastCodes, shared by all send groups.
     */
    static ArrayList<ItemKey> lastCodes = new ArrayList();
    /**
     * One thread with a 2-second keep-alive and a queue of 20; a full queue makes the caller run
     * the task itself.
     */
    static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 2, TimeUnit.SECONDS, new LinkedBlockingQueue(20), new ThreadPoolExecutor.CallerRunsPolicy());
    /**
     * The dispatch task still waiting on the handler; it is cancelled before a new one is posted.
     */
    static Runnable pendingTask;
    static MessageHandler messageHandler;
    /**
     * Changes within this many milliseconds of each other collapse into one dispatch.
     */
    static int delayMillis = 2000;
    static Handler handler;
    /**
     * Set while a task edits the maps; NotifyTask drops pushes while it is true.
     */
    static Boolean busy = Boolean.valueOf(false);

    static {
        // Dispatch tasks run on this thread, and the same handler is passed along with each order.
        HandlerThread handlerThread = new HandlerThread("autopush");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // Forwards every received message to the executor as a NotifyTask.
        messageHandler = new PushReceiver();
    }

    // Deep copy through serialization; null for an empty list or when copying fails
    static List<?> copyList(List<?> list) {
        List<?> list2 = null;
        // The copy is detached from the subscriber's own list, so later edits to that list show up
        // as a difference on refresh. The list and its elements must be serializable, otherwise
        // the exception is caught.
        if (list != null && list.size() != 0) {
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                objectOutputStream.writeObject(list);
                list2 = (List) new ObjectInputStream(new ByteArrayInputStream(byteArrayOutputStream.toByteArray())).readObject();
            } catch (Exception e) {
            }
        }
        return list2;
    }

    /**
     * Cancels the pending task, then posts either a clear or a dispatch after the delay. Three
     * changes 500 ms apart therefore give one task, run 2000 ms after the last one.
     */
    static void scheduleDispatch(boolean isReload) {
        handler.removeCallbacks(pendingTask);
        if (subscribersByCode.keySet().size() == 0) {
            pendingTask = new ClearCacheTask();
        } else {
            pendingTask = new PushDispatchTask(isReload);
        }
        handler.postDelayed(pendingTask, (long) delayMillis);
    }

    /**
     * Records list by reference and reports whether it differs from the previous record. An empty
     * record with [] gives false, an empty record with [A] gives true, and [A] with [A] gives
     * false. The list must be an ArrayList for the cast.
     */
    static boolean updateLastCodes(List<ItemKey> list) {
        boolean changed = true;
        if (lastCodes == null || lastCodes.size() == 0) {
            if (list.size() != 0) {
                lastCodes = (ArrayList) list;
            } else {
                changed = false;
            }
        } else if (!lastCodes.equals(list)) {
            lastCodes = (ArrayList) list;
        } else {
            changed = false;
        }
        return changed;
    }

    /**
     * Compares the subscriber's current codes with its stored copy: dropped codes are
     * unsubscribed, new ones subscribed, and a fresh copy is stored. Stored [A,B] and current
     * [B,C] remove A and add C. The result is true if A lost its last subscriber or C gained its
     * first. An unknown subscriber returns false.
     */
    static boolean refreshSubscriber(PushSubscriber pushSubscriber) {
        boolean z = false;
        if (codesBySubscriber.containsKey(pushSubscriber)) {
            List list = (List) codesBySubscriber.get(pushSubscriber);
            List<ItemKey> stockCodes = pushSubscriber.getStockCodes();
            List arrayList = new ArrayList();
            if (stockCodes != null && stockCodes.size() > 0) {
                arrayList.addAll(stockCodes);
            }
            // No stored codes: every current code is added.
            if (list == null || list.size() == 0) {
                if (arrayList.size() != 0) {
                    codesBySubscriber.put(pushSubscriber, (List) copyList(arrayList));
                    for (int i = 0; i < arrayList.size(); i++) {
                        z |= addSubscription((ItemKey) arrayList.get(i), pushSubscriber);
                    }
                }
            } else {
                boolean z2;
                for (int i = 0; i < list.size(); i++) {
                    ItemKey itemKey = (ItemKey) list.get(i);
                    if (!arrayList.contains(itemKey)) {
                        z2 = removeSubscription(itemKey, pushSubscriber);
                        // Once true, the result stays true.
                        if (!z) {
                            z = z2;
                        }
                    }
                }
                for (int i = 0; i < arrayList.size() && i <= arrayList.size() - 1; i++) {
                    ItemKey itemKey2 = (ItemKey) arrayList.get(i);
                    // Null codes and codes already stored are skipped.
                    if (itemKey2 != null && !list.contains(itemKey2)) {
                        z2 = addSubscription(itemKey2, pushSubscriber);
                        if (!z) {
                            z = z2;
                        }
                    }
                }
            }
            // copyList gives null for an empty list, so the next refresh takes the no-stored-codes
            // branch.
            codesBySubscriber.put(pushSubscriber, (List) copyList(arrayList));
        }
        return z;
    }

    // Returns true when the code's last subscriber entry has been dropped
    static boolean removeSubscription(ItemKey itemKey, PushSubscriber pushSubscriber) {
        LinkedList linkedList = (LinkedList) subscribersByCode.get(itemKey);
        if (linkedList != null) {
            // When other entries remain, only this subscriber is removed and the code stays
            // subscribed.
            if (linkedList.size() == 1) {
                subscribersByCode.remove(itemKey);
                return true;
            }
            linkedList.remove(pushSubscriber);
        }
        return false;
    }

    // Returns true when the code had no subscriber before
    static boolean addSubscription(ItemKey itemKey, PushSubscriber pushSubscriber) {
        boolean z = true;
        // A null code is never added to the map.
        if (itemKey == null) {
            return false;
        }
        LinkedList linkedList = (LinkedList) subscribersByCode.get(itemKey);
        if (linkedList == null) {
            linkedList = new LinkedList();
            linkedList.add(pushSubscriber);
            subscribersByCode.put(itemKey, linkedList);
        } else {
            // Entries are not checked for duplicates, so adding the same subscriber twice lists it
            // twice.
            linkedList.add(pushSubscriber);
            z = false;
        }
        return z;
    }

    /**
     * Synchronization only orders the queuing; the map work runs on the executor.
     */
    public static synchronized void subscribe(PushSubscriber pushSubscriber) {
        executor.execute(new SubscribeTask(pushSubscriber));
    }

    /**
     * After shutdown PushReceiver stops forwarding, and CallerRunsPolicy discards later tasks.
     */
    public static void shutdown() {
        executor.shutdown();
    }

    public static synchronized void refresh(PushSubscriber pushSubscriber) {
        executor.execute(new RefreshTask(pushSubscriber));
    }

    public static synchronized void unsubscribe(PushSubscriber pushSubscriber) {
        executor.execute(new UnsubscribeTask(pushSubscriber));
    }

    /**
     * Queues a dispatch that resends every group even if unchanged.
     */
    public static synchronized void reload() {
        executor.execute(new ReloadTask());
    }

    // 调用方使用的名称
    public static void register(PushSubscriber pushSubscriber) {
        subscribe(pushSubscriber);
    }

    /**
     * These aliases only forward: register and addSubscriber subscribe, unregister and
     * removeSubscriber unsubscribe.
     */
    public static void addSubscriber(PushSubscriber pushSubscriber) {
        subscribe(pushSubscriber);
    }

    public static void unregister(PushSubscriber pushSubscriber) {
        unsubscribe(pushSubscriber);
    }

    public static void removeSubscriber(PushSubscriber pushSubscriber) {
        unsubscribe(pushSubscriber);
    }

    /**
     * update, resubscribe, requestPush and refreshSubscription all queue the same RefreshTask, and
     * refreshAll queues a reload.
     */
    public static void update(PushSubscriber pushSubscriber) {
        refresh(pushSubscriber);
    }

    public static void resubscribe(PushSubscriber pushSubscriber) {
        refresh(pushSubscriber);
    }

    public static void requestPush(PushSubscriber pushSubscriber) {
        refresh(pushSubscriber);
    }

    public static void refreshSubscription(PushSubscriber pushSubscriber) {
        refresh(pushSubscriber);
    }

    public static void refreshAll() {
        reload();
    }
}
