/*
 * Holds two shorts, built either directly or from four bytes of a buffer.
 */
package com.wellebex.a.b.pair;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.io.Serializable;

public final class ShortPair
implements Serializable {
    private short first;
    private short second;

    public ShortPair(short first, short second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Reads first at off and second at off+2, both little-endian, so the buffer needs at least
     * off+4 bytes.
     */
    public ShortPair(byte[] data, int off) {
        this.first = ByteCodec.readShortLittle(data, off);
        this.second = ByteCodec.readShortLittle(data, off + 2);
    }

    public final short getFirst() {
        return this.first;
    }

    public final short getSecond() {
        return this.second;
    }
}
