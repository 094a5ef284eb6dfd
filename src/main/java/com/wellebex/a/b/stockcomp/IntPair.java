/*
 * Pair of ints that encodes itself as eight bytes, which StockCompExtInfo appends to its encoding.
 */
package com.wellebex.a.b.stockcomp;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

public final class IntPair {
    private int first;
    private int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }

    /**
     * first fills bytes 0 to 3 and second bytes 4 to 7, each in ByteCodec's int encoding.
     */
    public final byte[] toBytes() {
        byte[] data = new byte[8];
        System.arraycopy(ByteCodec.intToBytes(this.first), 0, data, 0, 4);
        System.arraycopy(ByteCodec.intToBytes(this.second), 0, data, 4, 4);
        return data;
    }
}
