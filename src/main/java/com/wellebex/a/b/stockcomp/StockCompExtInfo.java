/*
 * Extends StockCompInfo's 20-byte encoding with a 4-byte count and count eight-byte IntPair
 * entries, so getSize is 24 + 8 * count, e.g. 48 bytes for three pairs.
 */
package com.wellebex.a.b.stockcomp;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

public final class StockCompExtInfo
extends StockCompInfo {
    private int count;
    private IntPair[] pairs;

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setPairs(IntPair[] pairs) {
        this.pairs = pairs;
    }

    @Override
    public final byte[] toBytes() {
        int off = 0;
        byte[] bytes = super.toBytes();
        byte[] allBytes = new byte[bytes.length + 4 + this.count * 8];
        System.arraycopy(bytes, 0, allBytes, off, bytes.length);
        byte[] countBytes = ByteCodec.intToBytes(this.count);
        System.arraycopy(countBytes, 0, allBytes, off += bytes.length, 4);
        off += 4;
        // pairs must hold at least count entries, since the loop runs by count rather than by the
        // array's length.
        for (int i = 0; i < this.count; ++i) {
            System.arraycopy(this.pairs[i].toBytes(), 0, allBytes, off, 8);
            off += 8;
        }
        return allBytes;
    }

    @Override
    public final int getSize() {
        return 24 + this.count * 8;
    }
}
