/*
 * Adds two chaining words to the inherited key tables, which CrcCipher resets from a counter
 * before each pass.
 */
package com.app.crypto;

import com.a.util.ByteUtils;

public final class KeySchedule extends BlowfishKey {
    int hi = 0;
    int lo = 0;

    public KeySchedule(byte[] key, int length) {
        super(key, length);
    }

    // Resets the chaining value from the given counter.
    public final void lowInt(long counter) {
        // As written, lo takes the counter's high half and hi its low half.
        this.lo = ByteUtils.highInt(counter);
        this.hi = ByteUtils.lowInt(counter);
    }
}
