/*
 * Holds one intraday point: five fields decoded from a 36-byte record, plus seqNo, index and
 * delta, which Section fills in afterwards. Section computes delta from the time fields of
 * consecutive entries, and the alias accessors at the end expose these fields under chart terms.
 */
package com.wellebex.a.b.quote;

import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

/**
 * 行情条目
 */
public final class QuoteEntry {
    /**
     * 所属区段序号
     */
    private long seqNo;

    /**
     * 区段内部序号
     */
    private long index;

    /**
     * 揭示时间差
     */
    private long delta;

    /**
     * 比率
     */
    private float ratio;

    /**
     * 揭示时间
     */
    private long time;

    /**
     * 比率
     */
    private float rate;

    /**
     * 成交金额
     */
    private long amount;

    /**
     * 累积成交金额
     */
    private long total;

    public QuoteEntry() {
    }

    /**
     * Reads 4 + 8 + 8 + 8 + 8 = 36 bytes, matching the stride Section uses; ratio comes from a
     * 4-byte int and rate from an 8-byte long, and both are converted to float.
     */
    public QuoteEntry(byte[] data, int offset) {
        ratio = LittleEndianReader.readInt(data, offset);
        offset += 4;
        time = LittleEndianReader.readLong(data, offset);
        offset += 8;
        rate = LittleEndianReader.readLong(data, offset);
        offset += 8;
        amount = LittleEndianReader.readLong(data, offset);
        offset += 8;
        total = LittleEndianReader.readLong(data, offset);
    }

    public final float getRatio() {
        return ratio;
    }

    public final void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public final long getTime() {
        return time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setAmount(long amount) {
        this.amount = amount;
    }

    public final void setTotal(long total) {
        this.total = total;
    }

    public final void setRate(float rate) {
        this.rate = rate;
    }

    public final long getSeqNo() {
        return seqNo;
    }

    public final void setSeqNo(long seqNo) {
        this.seqNo = seqNo;
    }

    public final long getIndex() {
        return index;
    }

    public final void setIndex(long index) {
        this.index = index;
    }

    /**
     * Section sets delta to this entry's time minus the previous entry's time, or to the entry's
     * own time for the first point; times 100, 150 and 180 give deltas 100, 50 and 30.
     */
    public final long getDelta() {
        return delta;
    }

    public final void setDelta(long delta) {
        this.delta = delta;
    }

    // 以下为分时点的调用方使用的名称:价格即ratio，累计成交量即time，成交量即delta，
    // 区段内序号即index，区段起始时间即seqNo，总买量即rate

    public final float getPrice() {
        return getRatio();
    }

    public final void setPrice(float price) {
        setRatio(price);
    }

    public final long getTotalVolume() {
        return getTime();
    }

    public final void setTotalVolume(long totalVolume) {
        setTime(totalVolume);
    }

    /**
     * Because time carries the cumulative volume, the delta returned here is the volume traded
     * since the previous point.
     */
    public final long getVolume() {
        return getDelta();
    }

    public final void setVolume(long volume) {
        setDelta(volume);
    }

    public final long getTimeIndex() {
        return getIndex();
    }

    public final void setTimeIndex(long timeIndex) {
        setIndex(timeIndex);
    }

    public final void setStartTime(long startTime) {
        setSeqNo(startTime);
    }

    public final void setTotalBuyVolume(float totalBuyVolume) {
        setRate(totalBuyVolume);
    }
}
