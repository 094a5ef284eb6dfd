/*
 * Decodes one trade price record whose width depends on the connection port: 36 bytes on port 64
 * (a 4-byte id and four 8-byte fields) and 20 bytes otherwise (five 4-byte fields). getRecordSize
 * reports the same widths so TradeInfo can step through consecutive records.
 */
package com.wellebex.a.b.quote;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

/**
 * 价格记录
 */
public final class PriceRecord {
    /**
     * 记录标识
     */
    private int id;

    /**
     * 揭示时间
     */
    private long time;

    /**
     * 成交价
     */
    private float price;

    /**
     * 量
     */
    private long bidVolume;

    /**
     * 量
     */
    private long askVolume;

    public PriceRecord() {
    }

    public PriceRecord(byte[] data, int offset) {

        // 记录标识
        id = ByteCodec.readIntLittle(data, offset);
        offset += 4;

        // 揭示时间
        if (ConnectionManager.getInstance().getPort() == 64) {
            time = LittleEndianReader.readLong(data, offset);
            offset += 8;

            price = LittleEndianReader.readLong(data, offset);
            offset += 8;

            bidVolume = LittleEndianReader.readLong(data, offset);
            offset += 8;

            askVolume = LittleEndianReader.readLong(data, offset);
        } else {
            time = ByteCodec.readIntLittle(data, offset);
            offset += 4;

            // 成交价
            price = ByteCodec.readFloatLittle(data, offset);
            offset += 4;

            // 量
            bidVolume = ByteCodec.readIntLittle(data, offset);
            offset += 4;

            // 量
            askVolume = ByteCodec.readIntLittle(data, offset);
        }
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final long getTime() {
        return time;
    }

    public final float getPrice() {
        return price;
    }

    /**
     * Must match the constructor's byte counts, 4 + 8 × 4 = 36 and 4 × 5 = 20, because TradeInfo
     * uses this value both as the stride and as the minimum remaining length.
     */
    public static int getRecordSize() {
        return ConnectionManager.getInstance().getPort() == 64 ? 36 : 20;
    }

}
