/*
 * Decodes a packet holding a 16-byte header, a little-endian short record count, another short,
 * and then count consecutive 33-byte HkBreakerVcm records from offset 20, stored in order.
 */
package com.wellebex.a.b.breaker;

import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketHeader;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;

public final class HkBreakerVcmTable extends Packet {
    PacketHeader packetHeader;
    private short count;
    private short extraCount;
    private ArrayList<HkBreakerVcm> records;

    public final short getCount() {
        return this.count;
    }

    public HkBreakerVcmTable(byte[] data) throws Exception {
        this(data, 0);
    }

    private HkBreakerVcmTable(byte[] data, int off) throws Exception {
        this.packetHeader = new PacketHeader(data, (byte)0);
        off += 16;
        this.count = ByteCodec.readShortLittle(data, off);
        off += 2;
        this.extraCount = ByteCodec.readShortLittle(data, off);
        off += 2;
        // Capacity is the smaller of count and the whole records left after offset 20, never below
        // zero; a negative count also skips the loop, leaving the table empty.
        this.records = new ArrayList(Math.max(0, Math.min(this.count, (data.length - off) / 33)));
        for (int i = 0; i < this.count; ++i) {
            // If count claims more records than the buffer holds, this constructor throws and the
            // whole table fails.
            HkBreakerVcm record = new HkBreakerVcm(data, off);
            off += 33;
            if (this.records == null) continue;
            this.records.add(record);
        }
    }

    public final HkBreakerVcm getRecord(int idx) {
        if (this.records != null && idx >= 0 && idx < this.records.size()) {
            return this.records.get(idx);
        }
        return null;
    }
}
