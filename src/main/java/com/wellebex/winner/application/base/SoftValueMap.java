/*
 * Caches values behind soft references, so the garbage collector may reclaim them under memory
 * pressure. Entries live in a separate map keyed by the caller's key, and containsKey and get
 * first drain the reference queue to drop keys whose values were collected.
 */
package com.wellebex.winner.application.base;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

public final class SoftValueMap<K, V> extends HashMap<K, V> {
    private HashMap entries = new HashMap();
    private ReferenceQueue<V> queue = new ReferenceQueue();

    @Override
    public final boolean containsKey(Object key) {
        this.purgeCleared();
        return this.entries.containsKey(key);
    }

    @Override
    public final V get(Object key) {
        this.purgeCleared();
        com.wellebex.winner.application.base.SoftEntry<K, V> entry = (com.wellebex.winner.application.base.SoftEntry)this.entries.get(key);
        // A value cleared after the purge but before this call still gives null.
        return entry != null ? entry.get() : null;
    }

    @Override
    public final V put(K key, V value) {
        com.wellebex.winner.application.base.SoftEntry<K, V> entry = new com.wellebex.winner.application.base.SoftEntry(this, key, value, this.queue);
        this.entries.put(key, entry);
        // Always returns null, not the previous value for the key.
        return null;
    }

    // Drops the entries whose values have been garbage collected
    private void purgeCleared() {
        for(com.wellebex.winner.application.base.SoftEntry entry = (SoftEntry)this.queue.poll(); entry != null; entry = (SoftEntry)this.queue.poll()) {
            this.entries.remove(entry.key);
        }
    }
}
