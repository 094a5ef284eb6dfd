/*
 * Serialises a 16-byte value entry from the first 8 bytes of the body key and 4 bytes of the
 * value.
 */
package com.wellebex.a.b.quote;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

/**
 * 数值记录
 */
public final class ValueRecord implements PacketElement {
    /**
     * 主体
     */
    private ItemKey body;

    /**
     * 值
     */
    private long value;

    public final void setBody(ItemKey body) {
        this.body = body;
    }

    public final void setValue(long value) {
        this.value = value;
    }

    @Override
    public final int getSize() {
        return 4 * 4;
    }

    @Override
    public final byte[] toBytes() {
        byte[] data = new byte[4 * 4];

        System.arraycopy(body.toBytes(), 0, data, 0, 4 * 2);
        // Only the first four bytes of longToBytes's result are copied, and bytes 12 to 15 of the
        // output stay zero.
        System.arraycopy(ByteCodec.longToBytes(value), 0, data, 4 * 2, 4);

        return data;
    }

}
