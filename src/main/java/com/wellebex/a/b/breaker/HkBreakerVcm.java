package com.wellebex.a.b.breaker;

import com.wellebex.packet.ItemKey;
import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class HkBreakerVcm {
    private ItemKey key;
    private long amount;
    private long volume;
    private long value;
    private long capital;
    private long maxValue;
    private long minValue;
    private byte flag;

    public final ItemKey getKey() {
        return this.key;
    }

    public final long getAmount() {
        return this.amount;
    }

    public final long getVolume() {
        return this.volume;
    }

    public final long getValue() {
        return this.value;
    }

    public final long getCapital() {
        return this.capital;
    }

    public final long getMaxValue() {
        return this.maxValue;
    }

    // 调用方使用的名称：amount 为冷静期开始时间，volume 为结束时间，value 为参考价，maxValue/minValue 为上下限价
    public final long getStartTime() {
        return this.amount;
    }

    public final long getEndTime() {
        return this.volume;
    }

    public final long getReferencePrice() {
        return this.value;
    }

    public final long getUpperLimit() {
        return this.maxValue;
    }

    public final long getLowerLimit() {
        return this.minValue;
    }

    public HkBreakerVcm() {
    }

    public HkBreakerVcm(byte[] data, int off) throws Exception {
        // Checks the full 33-byte record before any read.
        if (data.length < off + 33) {
            throw new Exception("Can't Constructs HkBreadkerVcm Object");
        }
        this.key = new ItemKey(data, off);
        // Amount sits after the 8-byte key; the 1-byte flag follows it at off+12, which is why
        // volume starts at off+13.
        this.amount = LittleEndianReader.readUnsignedInt(data, off += 8);
        this.flag = data[off += 4];
        this.volume = LittleEndianReader.readUnsignedInt(data, ++off);
        this.value = LittleEndianReader.readUnsignedInt(data, off += 4);
        // Capital and maxValue are signed reads, the other counters unsigned.
        this.capital = ByteCodec.readIntLittle(data, off += 4);
        this.maxValue = ByteCodec.readIntLittle(data, off += 4);
        this.minValue = LittleEndianReader.readUnsignedInt(data, off += 4);
    }
}
