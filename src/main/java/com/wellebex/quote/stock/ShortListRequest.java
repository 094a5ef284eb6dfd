/*
 * Builds a request body of a 2-byte type, a 2-byte count and the collected short values, each
 * encoded with ByteCodec.shortToBytes.
 */
package com.wellebex.quote.stock;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.packet.PacketElement;

import java.util.ArrayList;
import java.util.List;

/**
 * WORD类型列表请求
 */
public final class ShortListRequest implements PacketElement {
	private short packetType = 0;
    // 列表
    List<Short> values = null;

    public ShortListRequest() {
        values = new ArrayList<Short>();
    }

    /**
     * 添加记录内容
     *
     */
    public final void addValue(short num) {
        values.add(num);
    }

    @Override
    public final int getSize() {
        // Four header bytes plus two per value, so three values give 10 bytes.
        return 2 + 2 + (2 * values.size());

    }

    @Override
    public final byte[] toBytes() {
        byte[] bytes = new byte[getSize()];

        System.arraycopy(ByteCodec.shortToBytes(packetType), 0, bytes, 0, 2);
        // The count is cast to short, so the number written wraps once more than 32767 values have
        // been added.
        System.arraycopy(ByteCodec.shortToBytes((short) values.size()), 0, bytes, 2, 2);
        int offset = 4;
        for (int i = 0; i < values.size(); i++) {
            System.arraycopy(ByteCodec.shortToBytes(values.get(i)), 0, bytes, offset, 2);
            offset += 2;
        }
        return bytes;
    }
}
