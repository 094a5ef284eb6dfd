/*
 * Decodes a stock quote record into inherited QuoteRecord fields and a run of nine int-and-long
 * pairs, advancing one offset through the array. The timestamp, ratio, volume and each pair's long
 * take 8 bytes on port 64 and 4 bytes otherwise. With twelve such fields, the record grows by 48
 * bytes, from 112 to 160. The private pairs are exposed through getters, and high and volume
 * through getHigh and getVolume.
 */
package com.wellebex.image.layout;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;
import com.wellebex.net.connection.ConnectionManager;

public final class StockRealTimeData2
        extends QuoteRecord {
    public StockRealTimeData2(byte[] data, int offset)
            throws Exception {
        super();
        // Throws unless 112 bytes, the size of the non-64 layout, follow offset.
        if (data.length < (offset + 112)) {
            throw new Exception("Can\'t Constructs StockRealTimeData Object");
        }

        // Each += 4 inside an argument moves the offset before the read, putting code, market,
        // prevClose and open at bytes 0 to 12.
        this.code = ByteCodec.readIntLittle(data, offset);
        this.market = ByteCodec.readIntLittle(data, offset += 4);
        this.prevClose = ByteCodec.readIntLittle(data, offset += 4);
        this.open = ByteCodec.readIntLittle(data, offset += 4);
        offset += 4;
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.timestamp = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            // The unsigned read keeps a 4-byte timestamp non-negative in the long field.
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

        this.latest = ByteCodec.readIntLittle(data, offset);

        offset += 4;
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.volume = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            this.volume = ((long) ByteCodec.readIntLittle(data, offset));
            offset += 4;
        }
        // From here the record alternates a 4-byte int with a port-dependent long. With the 4-byte
        // layout, tradeNum is at byte 32 and each pair adds 8 bytes.
        this.tradeNum = ByteCodec.readIntLittle(data, offset);
        offset += 4;
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.totalAmount = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            this.totalAmount = ((long) ByteCodec.readIntLittle(data, offset));
            offset += 4;
        }
        // buyCount opens the second pair, at byte 40 with the 4-byte layout.
        this.buyCount = ByteCodec.readIntLittle(data, offset);
        offset += 4;
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.buyAmount = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            this.buyAmount = ((long) ByteCodec.readIntLittle(data, offset));
            offset += 4;
        }
        this.sellCount = ByteCodec.readIntLittle(data, offset);
        offset += 4;
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.sellAmount = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            this.sellAmount = ((long) ByteCodec.readIntLittle(data, offset));
            offset += 4;
        }
        this.highCount = ByteCodec.readIntLittle(data, offset);
        offset += 4;
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.highAmount = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            this.highAmount = ((long) ByteCodec.readIntLittle(data, offset));
            offset += 4;
        }
        // high and amount form the fifth pair and fill inherited fields; with the 4-byte layout,
        // high is at byte 64.
        this.high = ByteCodec.readIntLittle(data, offset);
        offset += 4;
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.amount = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            this.amount = ((long) ByteCodec.readIntLittle(data, offset));
            offset += 4;
        }
        this.lowCount = ByteCodec.readIntLittle(data, offset);
        offset += 4;
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.lowAmount = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            this.lowAmount = ((long) ByteCodec.readIntLittle(data, offset));
            offset += 4;
        }
        this.preCount = ByteCodec.readIntLittle(data, offset);
        offset += 4;
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.preAmount = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            this.preAmount = ((long) ByteCodec.readIntLittle(data, offset));
            offset += 4;
        }
        this.spreadCount = ByteCodec.readIntLittle(data, offset);
        offset += 4;
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.spreadAmount = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            this.spreadAmount = ((long) ByteCodec.readIntLittle(data, offset));
            offset += 4;
        }
        this.limitCount = ByteCodec.readIntLittle(data, offset);
        offset += 4;
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.limitAmount = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            this.limitAmount = ((long) ByteCodec.readIntLittle(data, offset));
            offset += 4;
        }
        // dealCount and flag close the record as two ints: at bytes 104 and 108 with the 4-byte
        // layout, and at bytes 152 and 156 on port 64.
        this.dealCount = ByteCodec.readIntLittle(data, offset);
        offset += 4;
        this.flag = ByteCodec.readIntLittle(data, offset);
    }

    /**
     * The getters from here to getLimitTotal walk the decoded pairs in layout order.
     * getTotalAmount returns tradeNum, getBuyCount returns totalAmount, getBuyAmount returns
     * buyCount, and so on until getLimitTotal returns limitAmount.
     */
    public final int getTotalAmount() {
        return this.tradeNum;
    }

    public final long getBuyCount() {
        return this.totalAmount;
    }

    public final int getBuyAmount() {
        return this.buyCount;
    }

    public final long getSellCount() {
        return this.buyAmount;
    }

    public final int getSellAmount() {
        return this.sellCount;
    }

    public final long getHighCount() {
        return this.sellAmount;
    }

    public final int getHighAmount() {
        return this.highCount;
    }

    public final long getLowCount() {
        return this.highAmount;
    }

    public final int getLowAmount() {
        return this.lowCount;
    }

    public final long getPreCount() {
        return this.lowAmount;
    }

    public final int getPreAmount() {
        return this.preCount;
    }

    public final long getSpreadCount() {
        return this.preAmount;
    }

    public final int getSpreadAmount() {
        return this.spreadCount;
    }

    /**
     * Returns spreadAmount, the long read before limitCount.
     */
    public final long getLimitCount() {
        return this.spreadAmount;
    }

    public final int getLimitAmount() {
        return this.limitCount;
    }

    public final long getLimitTotal() {
        return this.limitAmount;
    }

    /**
     * Returns 160 on port 64 and 112 otherwise, matching the bytes the constructor consumes.
     */
    @Override
    public final int getRecordLength() {
        return ConnectionManager.getInstance().getPort() == 64 ? 160 : 112;
    }

    /**
     * Counts are always 4-byte ints. Each paired amount is a long, read from 8 bytes on port 64 or
     * widened from a 4-byte int otherwise.
     */
    private int tradeNum;
    private long totalAmount;
    private int buyCount;
    private long buyAmount;
    private int sellCount;
    private long sellAmount;
    private int highCount;
    private long highAmount;
    private int lowCount;
    private long lowAmount;
    private int preCount;
    private long preAmount;
    private int spreadCount;
    private long spreadAmount;
    private int limitCount;
    private long limitAmount;

    /**
     * Returns the int read in the fifth pair, at the position before amount.
     */
    public final int getHigh() {
        return this.high;
    }

    /**
     * Returns the inherited volume, read right after latest as 8 or 4 bytes.
     */
    public final long getVolume() {
        return this.volume;
    }
}
