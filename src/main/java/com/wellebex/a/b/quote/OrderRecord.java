/*
 * Decodes one order entry: a 4-byte id, a value that is 8 bytes on port 64 and an unsigned 4-byte
 * int otherwise, then three 2-byte fields code, level and flags. It reads 18 bytes on port 64 and
 * 14 otherwise, while StockQuote steps 20 and 16 bytes per entry, so the last two bytes of each
 * slot are not read.
 */
package com.wellebex.a.b.quote;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class OrderRecord {

    /**
     * 序号
     */
    private int id;

    /**
     * 数值
     */
    private long value;

    /**
     * 编号
     */
    private short code;

    /**
     * 级别
     */
    private short level;

    /**
     * 标志
     */
    private short flags;

    public OrderRecord() {
    }

    public OrderRecord(byte[] data, int offset) {

        id = ByteCodec.readIntLittle(data, offset);
        offset += 4;

        // The port is checked at construction time, so the caller must apply the same port test
        // when it works out where the next record starts.
        if (ConnectionManager.getInstance().getPort() == 64) {
            value = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            value = LittleEndianReader.readUnsignedInt(data, offset);
            offset += 4;
        }

        code = ByteCodec.readShortLittle(data, offset);
        offset += 2;
        level = ByteCodec.readShortLittle(data, offset);
        offset += 2;
        flags = ByteCodec.readShortLittle(data, offset);
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final long getValue() {
        return value;
    }

    public final void setValue(long value) {
        this.value = value;
    }

    public final short getCode() {
        return code;
    }

    public final void setCode(short code) {
        this.code = code;
    }

    public final void setLevel(short level) {
        this.level = level;
    }

    public final void setFlags(short flags) {
        this.flags = flags;
    }

}
