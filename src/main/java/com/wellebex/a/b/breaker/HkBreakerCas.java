package com.wellebex.a.b.breaker;

import com.wellebex.packet.ItemKey;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

public final class HkBreakerCas {
    private ItemKey key;
    private int amount;
    private long balance;
    private int price;
    private int quantity;
    private int tradeCount;
    private long time;
    private long ratio;
    private byte status;
    private byte flag;

    public final ItemKey getKey() {
        return this.key;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final long getBalance() {
        return this.balance;
    }

    public final int getPrice() {
        return this.price;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final int getTradeCount() {
        return this.tradeCount;
    }

    public final long getTime() {
        return this.time;
    }

    public final byte getFlag() {
        return this.flag;
    }

    // 调用方使用的名称：status 为不平衡方向，amount 为参考价，balance 为不平衡数量，price/quantity 为下限/上限价，
    // tradeCount 为 IEP，time 为 IEV
    public final int getReferencePrice() {
        return this.amount;
    }

    public final int getLowerLimit() {
        return this.price;
    }

    public final int getLowerLimitPrice() {
        return this.price;
    }

    public final int getUpperLimit() {
        return this.quantity;
    }

    public final int getUpperLimitPrice() {
        return this.quantity;
    }

    public final int getIep() {
        return this.tradeCount;
    }

    public final long getIev() {
        return this.time;
    }

    public final long getImbalanceQuantity() {
        return this.balance;
    }

    public final byte getImbalanceDirection() {
        return this.status;
    }

    public final byte getImbalanceSide() {
        return this.status;
    }

    public HkBreakerCas() {
    }

    public HkBreakerCas(byte[] data, int off) throws Exception {
        // Checks the whole 46-byte record up front so the later reads cannot run past the buffer.
        if (data.length < off + 46) {
            throw new Exception("Can't Constructs HkBreadkerCas Object");
        }
        this.key = new ItemKey(data, off);
        // Key is 8 bytes, then a 1-byte status, so amount starts at off+9.
        this.status = data[off += 8];
        this.amount = ByteCodec.readIntLittle(data, ++off);
        // Balance is read as a 4-byte int but occupies an 8-byte slot, hence the extra skip of 8.
        this.balance = ByteCodec.readIntLittle(data, off += 4);
        off += 8;
        this.price = ByteCodec.readIntLittle(data, off);
        this.quantity = ByteCodec.readIntLittle(data, off += 4);
        this.tradeCount = ByteCodec.readIntLittle(data, off += 4);
        // Time also occupies 8 bytes; the next read skips 8 for that reason.
        this.time = ByteCodec.readUnsignedIntLittle(data, off += 4);
        this.ratio = ByteCodec.readUnsignedIntLittle(data, off += 8);
        // Flag is the last byte, at off+45.
        this.flag = data[off += 4];
    }
}
