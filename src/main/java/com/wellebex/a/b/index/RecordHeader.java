/*
 * Serialises a 12-byte record header: the prefix key's bytes first, then a 2-byte count and a
 * 2-byte flags field packed right after them.
 */
package com.wellebex.a.b.index;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

public final class RecordHeader implements PacketElement {
    /**
     * 记录前缀
     */
    private ItemKey prefix;

    /**
     * 记录数量
     */
    private short count;

    /**
     * 标志字段
     */
    private short flags;

    @Override
    public final int getSize() {
        return 4 * 3;
    }

    @Override
    public final byte[] toBytes() {
        // prefix must be set and its getSize at most 8, since the two 2-byte fields are written
        // after it and must still fit in the 12 bytes.
        byte[] data = new byte[4 * 3];

        System.arraycopy(prefix.toBytes(), 0, data, 0, prefix.getSize());

        int n = 0 + prefix.getSize();
        System.arraycopy(ByteCodec.shortToBytes(count), 0, data, n, 2);
        n += 2;
        System.arraycopy(ByteCodec.shortToBytes(flags), 0, data, n, 2);

        return data;
    }

}
