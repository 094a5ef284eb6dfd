/*
 * Decodes one 33-byte record from a buffer: an 8-byte item key, a start time, a 1-byte flag, an
 * end time, a reference price, capital, and upper and lower limits, each read at a running offset
 * that the constructor advances field by field.
 */
package com.wellebex.a.b.breaker;

import com.wellebex.packet.ItemKey;
import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class HkBreakerVcm {
    private ItemKey key;
    private long startTime;
    private long endTime;
    private long referencePrice;
    private long capital;
    private long upperLimit;
    private long lowerLimit;
    private byte flag;

    public final ItemKey getKey() {
        return this.key;
    }

    public final long getCapital() {
        return this.capital;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getReferencePrice() {
        return this.referencePrice;
    }

    public final long getUpperLimit() {
        return this.upperLimit;
    }

    public final long getLowerLimit() {
        return this.lowerLimit;
    }

    /**
     * The no-argument constructor leaves the key null and every number zero.
     */
    public HkBreakerVcm() {
    }

    public HkBreakerVcm(byte[] data, int off) throws Exception {
        // The bound 33 is 8 + 4 + 1 + five 4-byte fields, so lowerLimit at off+29 ends exactly at
        // the record's end and every read stays in range once this check passes.
        if (data.length < off + 33) {
            throw new Exception("Can't Constructs HkBreadkerVcm Object");
        }
        this.key = new ItemKey(data, off);
        // startTime sits after the 8-byte key; the 1-byte flag follows it at off+12, which is why
        // endTime starts at off+13.
        this.startTime = LittleEndianReader.readUnsignedInt(data, off += 8);
        this.flag = data[off += 4];
        this.endTime = LittleEndianReader.readUnsignedInt(data, ++off);
        this.referencePrice = LittleEndianReader.readUnsignedInt(data, off += 4);
        // Capital and upperLimit are signed reads, the other counters unsigned.
        this.capital = ByteCodec.readIntLittle(data, off += 4);
        this.upperLimit = ByteCodec.readIntLittle(data, off += 4);
        this.lowerLimit = LittleEndianReader.readUnsignedInt(data, off += 4);
    }
}
