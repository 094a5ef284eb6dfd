/*
 * Decodes a futures quote record field by field, advancing a single offset through the array. The
 * values go into inherited QuoteRecord fields, futures-only counters and limits, and two arrays of
 * OrderUnit price levels. The layout depends on the connection manager's port. Port 64 gives ten
 * buy and ten sell levels of 12 bytes each, plus 8-byte timestamp, interest, ratio and limits; any
 * other port gives five levels of 8 bytes and 4-byte fields widened to long. The getters expose
 * the first five levels of each side, reading the level's quantity for the Price getters and its
 * price for the Volume getters.
 */
package com.wellebex.image.layout;

import com.wellebex.core.data.common.bytes.util.LittleEndianReader;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.order.OrderUnit;

public final class FuturesRealTimeData
        extends QuoteRecord {
    public FuturesRealTimeData(byte[] data, int offset)
            throws Exception {
        super();
        // Byte width of one price level entry
        int stride;
        // Array sizes and stride are fixed here before any read, so the level loops below consume
        // length times stride bytes per side: 240 bytes for both sides on port 64, and 80
        // otherwise.
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.buyLevels = new OrderUnit[10];
            this.sellLevels = new OrderUnit[10];
            stride = 12;
        } else {
            this.buyLevels = new OrderUnit[5];
            this.sellLevels = new OrderUnit[5];
            stride = 8;
        }


        // Each offset += 4 inside an argument advances the offset before the read, so code,
        // market, prevClose and open sit at bytes 0, 4, 8 and 12.
        this.code = LittleEndianReader.readInt(data, offset);
        this.market = LittleEndianReader.readInt(data, offset += 4);
        this.prevClose = LittleEndianReader.readInt(data, offset += 4);
        this.open = LittleEndianReader.readInt(data, offset += 4);
        offset += 4;
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.timestamp = LittleEndianReader.readLong(data, offset);
            offset += 8;
            this.openInterest = LittleEndianReader.readLong(data, offset);
            offset += 8;
            this.ratio = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            this.timestamp = ((long) LittleEndianReader.readInt(data, offset));
            offset += 4;
            this.openInterest = ((long) LittleEndianReader.readInt(data, offset));
            offset += 4;
            // The float is truncated toward zero by the long cast, so 1.9 is stored as 1.
            this.ratio = ((long) LittleEndianReader.readFloat(data, offset));
            offset += 4;
        }
        int index;
        for (index = 0; index < this.buyLevels.length; ++index) {
            this.buyLevels[index] = new OrderUnit(data, offset);
            offset += stride;
        }

        for (index = 0; index < this.sellLevels.length; ++index) {
            this.sellLevels[index] = new OrderUnit(data, offset);
            offset += stride;
        }

        // totalVolume, tradeCount and tradeNum follow the levels as three 4-byte ints on both
        // ports.
        this.totalVolume = ((long) LittleEndianReader.readInt(data, offset));
        offset += 4;
        this.tradeCount = LittleEndianReader.readInt(data, offset);
        offset += 4;
        this.tradeNum = LittleEndianReader.readInt(data, offset);
        offset += 4;
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.highLimit = LittleEndianReader.readLong(data, offset);
            offset += 8;
            this.lowLimit = LittleEndianReader.readLong(data, offset);
            offset += 8;
        } else {
            this.highLimit = ((long) LittleEndianReader.readInt(data, offset));
            offset += 4;
            this.lowLimit = ((long) LittleEndianReader.readInt(data, offset));
            offset += 4;
        }
        // With the 4-byte layout this is byte 128, and preSettle ends at byte 136, matching
        // getRecordLength.
        this.settlePrice = ((long) LittleEndianReader.readInt(data, offset));
        offset += 4;
        this.preSettle = LittleEndianReader.readInt(data, offset);
        offset += 4;

        // On port 64 the single flag byte is read at byte 316 of the record.
        if (ConnectionManager.getInstance().getPort() == 64) {
            this.flag2 = data[offset];
        }
    }

    @Override
    public final int getRecordLength() {
        return ConnectionManager.getInstance().getPort() == 64 ? 320 : 136;
    }

    public final long getOpenInterest() {
        return this.openInterest;
    }

    public final long getTotalVolume() {
        return this.totalVolume;
    }

    public final int getTradeNum() {
        return this.tradeNum;
    }

    /**
     * Returns preSettle, the last int decoded.
     */
    @Override
    public final int getDealCount() {
        return this.preSettle;
    }

    /**
     * Returns the first buy level's quantity; getData returns the same level's price widened to
     * long.
     */
    @Override
    public final int getLatest() {
        return this.buyLevels[0].getQuantity();
    }

    @Override
    public final long getData() {
        return ((long) this.buyLevels[0].getPrice());
    }

    public final int getBuy2Price() {
        return this.buyLevels[1].getQuantity();
    }

    public final long getBuy2Volume() {
        return ((long) this.buyLevels[1].getPrice());
    }

    public final int getBuy3Price() {
        return this.buyLevels[2].getQuantity();
    }

    public final long getBuy3Volume() {
        return ((long) this.buyLevels[2].getPrice());
    }

    public final int getBuy4Price() {
        return this.buyLevels[3].getQuantity();
    }

    public final long getBuy4Volume() {
        return ((long) this.buyLevels[3].getPrice());
    }

    public final int getBuy5Price() {
        return this.buyLevels[4].getQuantity();
    }

    public final long getBuy5Volume() {
        return ((long) this.buyLevels[4].getPrice());
    }

    /**
     * Returns the first sell level's quantity; getAmount returns that level's price widened to
     * long.
     */
    @Override
    public final int getHeader() {
        return this.sellLevels[0].getQuantity();
    }

    @Override
    public final long getAmount() {
        return ((long) this.sellLevels[0].getPrice());
    }

    public final int getSell2Price() {
        return this.sellLevels[1].getQuantity();
    }

    public final long getSell2Volume() {
        return ((long) this.sellLevels[1].getPrice());
    }

    public final int getSell3Price() {
        return this.sellLevels[2].getQuantity();
    }

    public final long getSell3Volume() {
        return ((long) this.sellLevels[2].getPrice());
    }

    public final int getSell4Price() {
        return this.sellLevels[3].getQuantity();
    }

    public final long getSell4Volume() {
        return ((long) this.sellLevels[3].getPrice());
    }

    public final int getSell5Price() {
        return this.sellLevels[4].getQuantity();
    }

    public final long getSell5Volume() {
        return ((long) this.sellLevels[4].getPrice());
    }

    /** 涨停价 */
    public final long getHighLimit() {
        return this.highLimit;
    }

    /** 跌停价 */
    public final long getLowLimit() {
        return this.lowLimit;
    }

    /**
     * Ten entries each on port 64 and five otherwise; the getters reach indexes 0 to 4 only.
     */
    private OrderUnit buyLevels[];
    private OrderUnit sellLevels[];
    private int tradeNum;
    private int tradeCount;
    private int preSettle;
    private long totalVolume;
    private long openInterest;
    /**
     * Read as 8 bytes on port 64 and as a widened 4-byte int otherwise; lowLimit is read the same
     * way.
     */
    private long highLimit;
    private long lowLimit;
    private long settlePrice;
    private byte flag2;
}
