/*
 * Serialises a 16-byte sequence entry: the first 8 bytes of the body key, a 4-byte sequence
 * number, then the 2-byte status and level fields.
 */
package com.wellebex.a.b.quote;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

/**
 * 序列表记录
 */
public final class SeqRecord implements PacketElement {
    /**
     * 主体
     */
    private ItemKey body;

    /**
     * 序号
     */
    private int seq = 0;

    /**
     * 状态
     */
    private short status = 0;

    /**
     * 级别
     */
    private short level;

    @Override
    public final int getSize() {
        return 4 * 4;
    }

    @Override
    public final byte[] toBytes() {
        byte[] data = new byte[4 * 4];

        // body must be set, and its toBytes must return at least 8 bytes, or this copy fails.
        System.arraycopy(body.toBytes(), 0, data, 0, 4 * 2);
        System.arraycopy(ByteCodec.intToBytes(seq), 0, data, 4 * 2, 4);

        int n = 4 * 2 + 4;
        System.arraycopy(ByteCodec.shortToBytes(status), 0, data, n, 2);

        n += 2;
        System.arraycopy(ByteCodec.shortToBytes(level), 0, data, n, 2);

        return data;
    }

    public final void setBody(ItemKey body) {
        this.body = body;
    }

    public final void resetSeq() {
        seq = 0;
    }

    /**
     * Sets status to 5, which toBytes writes into bytes 12 and 13.
     */
    public final void markActive() {
        this.status = 0x5;
    }

}
