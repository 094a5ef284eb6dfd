/*
 * A soft reference to a map value that also keeps its key, so SoftValueMap can remove the entry
 * once the collector clears the value and queues this reference.
 */
package com.wellebex.winner.application.base;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

final class SoftEntry<K, V> extends SoftReference<V> {
    K key;
    final SoftValueMap owner;

    public SoftEntry(SoftValueMap owner, K key, V value, ReferenceQueue queue) {
        super(value, queue);
        this.owner = owner;
        this.key = key;
    }
}
