/*
 * Decodes a header of three 8-byte text fields followed by two unsigned little-endian 4-byte
 * values at bytes 24 and 28, storing them in private fields. The strings are built with the
 * platform default charset.
 */
package com.wellebex.image.layout;

import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class SnapshotHeader {
    public SnapshotHeader(byte[] data, int offset) {
        super();
        this.stockCode = new String(data, offset, 8);
        this.stockName = new String(data, offset += 8, 8);
        this.exchange = new String(data, offset += 8, 8);
        this.time = LittleEndianReader.readUnsignedInt(data, offset += 8);
        this.volume = LittleEndianReader.readUnsignedInt(data, offset + 4);
    }

    private String stockCode;
    private String stockName;
    private String exchange;
    private long time;
    private long volume;
}
