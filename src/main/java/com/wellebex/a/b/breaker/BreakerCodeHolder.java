/*
 * Serializes one item key as an 8-byte packet element: setCodeInfo stores the key, and toBytes
 * copies the first 8 bytes of its encoding into a new array.
 */
package com.wellebex.a.b.breaker;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;

public final class BreakerCodeHolder
implements PacketElement {
    private ItemKey codeInfo;

    public final void setCodeInfo(ItemKey codeInfo) {
        this.codeInfo = codeInfo;
    }

    @Override
    public final int getSize() {
        return 8;
    }

    @Override
    public final byte[] toBytes() {
        // Fails with a named message when no key has been set.
        if (this.codeInfo == null) {
            throw new NullPointerException("CodeInfo not initialized");
        }
        byte[] bytes = new byte[this.getSize()];
        System.arraycopy(this.codeInfo.toBytes(), 0, bytes, 0, 8);
        return bytes;
    }
}
