/*
 * Decodes a 12-byte pair made of a 4-byte value read as unsigned, followed by an 8-byte long.
 */
package com.wellebex.protocol.packet.field;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

/**
 * long对数组组成类
 */
public final class LongPair {

    // 第一个长整数值
    private long time;
    // 第二个长整数值
    private long volume;

    public LongPair(byte[] in, int i) {
        time = ByteCodec.readUnsignedLong(in, i);
        // Moving 4 bytes puts the long at i + 4, which is why QuoteData steps 12 bytes per pair.
        i += 4;
        volume = LittleEndianReader.readLong(in, i);
    }

    public final long getTime() {
        return time;
    }

    public final long getVolume() {
        return volume;
    }
}
