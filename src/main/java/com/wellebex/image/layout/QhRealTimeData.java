/*
 * Decodes a fixed 96-byte quote record of twenty-four consecutive little-endian 4-byte values into
 * inherited QuoteRecord fields and its own int fields. Nothing here depends on the connection
 * port, so each field sits at a constant position.
 */
package com.wellebex.image.layout;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class QhRealTimeData
        extends QuoteRecord {
    public QhRealTimeData(byte[] data, int offset)
            throws Exception {
        super();
        // Throws unless all 96 bytes from offset are present, which covers every read below.
        if (data.length < (offset + 96)) {
            throw new Exception("Can\'t Constructs HSQHRealTimeData Object");
        }

        this.code = ByteCodec.readIntLittle(data, offset);
        this.market = ByteCodec.readIntLittle(data, offset += 4);
        this.prevClose = ByteCodec.readIntLittle(data, offset += 4);
        this.open = ByteCodec.readIntLittle(data, offset += 4);
        // The timestamp at byte 16 is read unsigned into the long field; every other value is a
        // signed int.
        this.timestamp = LittleEndianReader.readUnsignedInt(data, offset += 4);
        this.tradeCount = ByteCodec.readIntLittle(data, offset += 4);
        this.latest = ByteCodec.readIntLittle(data, offset += 4);
        // volume and amount, at bytes 28 and 36, are stored as longs.
        this.volume = ((long) ByteCodec.readIntLittle(data, offset += 4));
        this.high = ByteCodec.readIntLittle(data, offset += 4);
        this.amount = ((long) ByteCodec.readIntLittle(data, offset += 4));
        this.buyVolume = ByteCodec.readIntLittle(data, offset += 4);
        this.sellVolume = ByteCodec.readIntLittle(data, offset += 4);
        this.open2 = ByteCodec.readIntLittle(data, offset += 4);
        this.high2 = ByteCodec.readIntLittle(data, offset += 4);
        this.low = ByteCodec.readIntLittle(data, offset += 4);
        this.totalAmount = ByteCodec.readIntLittle(data, offset += 4);
        this.lastVolume = ByteCodec.readIntLittle(data, offset += 4);
        // dealCount sits at byte 68, between lastVolume and bidPrice.
        this.dealCount = ByteCodec.readIntLittle(data, offset += 4);
        this.bidPrice = ByteCodec.readIntLittle(data, offset += 4);
        this.askPrice = ByteCodec.readIntLittle(data, offset += 4);
        this.bidQty = ByteCodec.readIntLittle(data, offset += 4);
        this.askQty = ByteCodec.readIntLittle(data, offset += 4);
        this.openInterest = ByteCodec.readIntLittle(data, offset += 4);
        // The final read uses offset + 4 without assigning, reaching byte 92 and ending the record
        // at byte 96.
        this.settlement = ByteCodec.readIntLittle(data, offset + 4);
    }

    /**
     * Returns the int at byte 20, read right after the timestamp.
     */
    public final int getTradeCount() {
        return this.tradeCount;
    }

    public final int getBuyVolume() {
        return this.buyVolume;
    }

    public final int getSellVolume() {
        return this.sellVolume;
    }

    public final int getTotalAmount() {
        return this.totalAmount;
    }

    public final int getLastVolume() {
        return this.lastVolume;
    }

    public final int getBidPrice() {
        return this.bidPrice;
    }

    /**
     * Returns the int from byte 88.
     */
    public final int getOpenInterest() {
        return this.openInterest;
    }

    @Override
    public final int getRecordLength() {
        return 96;
    }

    private int tradeCount;
    private int buyVolume;
    private int sellVolume;
    private int open2;
    private int high2;
    private int low;
    private int totalAmount;
    private int lastVolume;
    private int bidPrice;
    private int askPrice;
    private int bidQty;
    private int askQty;
    private int openInterest;
    private int settlement;
}
