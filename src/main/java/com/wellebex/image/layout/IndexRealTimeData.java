/*
 * Decodes an index quote record into inherited QuoteRecord fields plus index-only shorts, ints and
 * two small arrays, reading little-endian values in a fixed order. On port 64 the timestamp and
 * ratio take 8 bytes each, so the record spans 88 bytes. On any other port they take 4 bytes each
 * and the record spans 80.
 */
package com.wellebex.image.layout;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;
import com.wellebex.net.connection.ConnectionManager;

public final class IndexRealTimeData
        extends QuoteRecord {
    public IndexRealTimeData(byte[] data, int offset)
            throws Exception {
        super();
        this.levelPrices = new short[5];
        this.levelVolumes = new int[3];
        // Requires 80 bytes from offset, the size of the non-64 layout; a shorter array makes the
        // constructor throw before any field is read.
        if (data.length < (offset + 80)) {
            throw new Exception("Can\'t Constructs HSIndexRealTimeData Object");
        }

        this.code = ByteCodec.readIntLittle(data, offset);
        this.market = ByteCodec.readIntLittle(data, offset += 4);
        this.prevClose = ByteCodec.readIntLittle(data, offset += 4);
        this.open = ByteCodec.readIntLittle(data, offset += 4);
        offset += 4;
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.timestamp = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            // The unsigned read keeps a 4-byte timestamp with the high bit set positive in the
            // long field.
            this.timestamp = LittleEndianReader.readUnsignedInt(data, offset);
            offset += 4;
        }

        if (ConnectionManager.getInstance().getPort() == 64) {
            this.ratio = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            // The float is truncated to a whole number by the long cast.
            this.ratio = ((long) ByteCodec.readFloatLittle(data, offset));
            offset += 4;
        }
        this.tradeStatus = ByteCodec.readShortLittle(data, offset);
        offset += 2;
        // flags is read at the current offset, and the += 2 in the next call moves past it before
        // totalVolume is read.
        this.flags = ByteCodec.readShortLittle(data, offset);
        this.totalVolume = ByteCodec.readIntLittle(data, offset += 2);
        this.volume = ((long) ByteCodec.readIntLittle(data, offset += 4));
        this.amount = ((long) ByteCodec.readIntLittle(data, offset += 4));
        this.tickSize = ByteCodec.readShortLittle(data, offset += 4);
        this.highLimit = ByteCodec.readShortLittle(data, offset += 2);
        this.lowLimit = ByteCodec.readShortLittle(data, offset += 2);
        this.preClose = ByteCodec.readShortLittle(data, offset += 2);
        offset += 2;
        int index;
        // Five shorts follow preClose and occupy 10 bytes; the three ints after turnover occupy 12
        // bytes.
        for (index = 0; index < 5; ++index) {
            this.levelPrices[index] = ByteCodec.readShortLittle(data, offset);
            offset += 2;
        }

        this.marketPhase = ByteCodec.readShortLittle(data, offset);
        offset += 2;
        this.turnover = ByteCodec.readIntLittle(data, offset);
        offset += 4;
        for (index = 0; index < 3; ++index) {
            this.levelVolumes[index] = ByteCodec.readIntLittle(data, offset);
            offset += 4;
        }

        // dealCount ends the record: with the non-64 layout it starts at byte 76 and ends at byte
        // 80.
        this.dealCount = ByteCodec.readIntLittle(data, offset);
    }

    public final short getTradeStatus() {
        return this.tradeStatus;
    }

    public final short getFlags() {
        return this.flags;
    }

    public final int getTotalVolume() {
        return this.totalVolume;
    }

    public final short getHighLimit() {
        return this.highLimit;
    }

    public final short getLowLimit() {
        return this.lowLimit;
    }

    public final short getPreClose() {
        return this.preClose;
    }

    public final short getMarketPhase() {
        return this.marketPhase;
    }

    @Override
    public final int getRecordLength() {
        return ConnectionManager.getInstance().getPort() == 64 ? 88 : 80;
    }

    private short levelPrices[];
    private int levelVolumes[];
    private short tradeStatus;
    private short flags;
    private int totalVolume;
    private short tickSize;
    private short highLimit;
    private short lowLimit;
    private short preClose;
    private short marketPhase;
    private int turnover;
}
