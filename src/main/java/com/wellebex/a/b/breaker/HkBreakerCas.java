package com.wellebex.a.b.breaker;

import com.wellebex.packet.ItemKey;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

public final class HkBreakerCas {
    private ItemKey key;
    private int referencePrice;
    private long imbalanceQuantity;
    private int lowerLimit;
    private int upperLimit;
    private int iep;
    private long iev;
    private long ratio;
    private byte imbalanceDirection;
    private byte flag;

    public final ItemKey getKey() {
        return this.key;
    }

    public final byte getFlag() {
        return this.flag;
    }

    public final int getReferencePrice() {
        return this.referencePrice;
    }

    public final int getLowerLimit() {
        return this.lowerLimit;
    }

    public final int getUpperLimit() {
        return this.upperLimit;
    }

    public final int getIep() {
        return this.iep;
    }

    public final long getIev() {
        return this.iev;
    }

    public final long getImbalanceQuantity() {
        return this.imbalanceQuantity;
    }

    public final byte getImbalanceDirection() {
        return this.imbalanceDirection;
    }

    public HkBreakerCas() {
    }

    public HkBreakerCas(byte[] data, int off) throws Exception {
        // Checks the whole 46-byte record up front so the later reads cannot run past the buffer.
        if (data.length < off + 46) {
            throw new Exception("Can't Constructs HkBreadkerCas Object");
        }
        this.key = new ItemKey(data, off);
        // Key is 8 bytes, then the 1-byte imbalance direction, so referencePrice starts at off+9.
        this.imbalanceDirection = data[off += 8];
        this.referencePrice = ByteCodec.readIntLittle(data, ++off);
        // imbalanceQuantity is read as a 4-byte int but occupies an 8-byte slot, hence the extra skip of 8.
        this.imbalanceQuantity = ByteCodec.readIntLittle(data, off += 4);
        off += 8;
        this.lowerLimit = ByteCodec.readIntLittle(data, off);
        this.upperLimit = ByteCodec.readIntLittle(data, off += 4);
        this.iep = ByteCodec.readIntLittle(data, off += 4);
        // iev also occupies 8 bytes; the next read skips 8 for that reason.
        this.iev = ByteCodec.readUnsignedIntLittle(data, off += 4);
        this.ratio = ByteCodec.readUnsignedIntLittle(data, off += 8);
        // Flag is the last byte, at off+45.
        this.flag = data[off += 4];
    }
}
