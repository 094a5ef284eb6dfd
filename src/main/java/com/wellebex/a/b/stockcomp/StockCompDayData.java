/*
 * Decodes one daily bar from a little-endian buffer: a 4-byte date, four 4-byte prices, two values
 * that are 4 or 8 bytes wide depending on hasMoney, and a trailing 4-byte int. The hasMoney choice
 * is kept so getSize reports 32 or 40, which StockCompDayTable uses to step to the next record.
 */
package com.wellebex.a.b.stockcomp;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class StockCompDayData {
    private long date;
    private int open;
    private int high;
    private int low;
    private int close;
    private Number adjustedOpen;
    private Number adjustedClose;
    private int extra;
    private boolean extended = false;

    public StockCompDayData() {
    }

    /**
     * Field widths add up to 4 + 16 + 4 + 4 + 4 = 32 normally and 4 + 16 + 8 + 8 + 4 = 40 when
     * hasMoney is set, matching getSize.
     */
    public StockCompDayData(byte[] data, int off, boolean hasMoney) throws Exception {
        if (data.length < this.getSize() + off) {
            throw new Exception("Can't Constructs StockCompDayDataEx Object");
        }
        this.extended = hasMoney;
        this.date = LittleEndianReader.readUnsignedInt(data, off);
        this.open = ByteCodec.readIntLittle(data, off += 4);
        this.high = ByteCodec.readIntLittle(data, off += 4);
        this.low = ByteCodec.readIntLittle(data, off += 4);
        this.close = ByteCodec.readIntLittle(data, off += 4);
        off += 4;
        // extended records store these two values as 8-byte fields
        if (hasMoney) {
            this.adjustedOpen = LittleEndianReader.readLong(data, off);
            off += 8;
        } else {
            this.adjustedOpen = ByteCodec.readIntLittle(data, off);
            off += 4;
        }
        if (hasMoney) {
            this.adjustedClose = LittleEndianReader.readLong(data, off);
            off += 8;
        } else {
            this.adjustedClose = ByteCodec.readIntLittle(data, off);
            off += 4;
        }
        this.extra = ByteCodec.readIntLittle(data, off);
    }

    public final long getDate() {
        return this.date;
    }

    /**
     * Values below 100000000 return unchanged; from there up the value is divided by 10000 and
     * 19900000 added, e.g. 123456789 gives 12345 + 19900000 = 19912345.
     */
    public final int getDateValue() {
        if (this.date < 100000000L) {
            return (int)this.date;
        }
        return (int)(this.date / 10000L + 19900000L);
    }

    public final int getOpen() {
        return this.open;
    }

    public final void setOpen(int open) {
        this.open = open;
    }

    public final int getHigh() {
        return this.high;
    }

    public final void setHigh(int high) {
        this.high = high;
    }

    public final int getLow() {
        return this.low;
    }

    public final void setLow(int low) {
        this.low = low;
    }

    public final int getClose() {
        return this.close;
    }

    public final void setClose(int close) {
        this.close = close;
    }

    /**
     * Scales adjustedOpen by 1000 through longValue, so it works whether an int or a long was
     * read; e.g. 25 gives 25000.
     */
    public final long getPriceCents() {
        return this.adjustedOpen.longValue() * 1000L;
    }

    public final long getTurnover() {
        return this.adjustedClose.longValue();
    }

    public final int getExtra() {
        return this.extra;
    }

    public final int getSize() {
        return this.extended ? 40 : 32;
    }
}
