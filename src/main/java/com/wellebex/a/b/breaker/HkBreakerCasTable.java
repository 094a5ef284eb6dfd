/*
 * Decodes a table packet: a 16-byte header, a little-endian short count and a second short, then
 * count fixed 46-byte HkBreakerCas records from offset 20, kept in order for lookup by index.
 */
package com.wellebex.a.b.breaker;

import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketHeader;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;

public final class HkBreakerCasTable extends Packet {
    PacketHeader packetHeader;
    private short count;
    private short extraCount;
    private ArrayList<HkBreakerCas> records;

    public final short getCount() {
        return this.count;
    }

    public HkBreakerCasTable(byte[] data) throws Exception {
        this(data, 0);
    }

    private HkBreakerCasTable(byte[] data, int off) throws Exception {
        this.packetHeader = new PacketHeader(data, (byte)0);
        off += 16;
        this.count = ByteCodec.readShortLittle(data, off);
        off += 2;
        this.extraCount = ByteCodec.readShortLittle(data, off);
        off += 2;
        // Capacity is the smaller of count and the whole 46-byte records left after offset 20,
        // never below zero, e.g. a 112-byte buffer allows (112-20)/46 = 2; a count beyond the data
        // makes a record constructor throw.
        this.records = new ArrayList(Math.max(0, Math.min(this.count, (data.length - off) / 46)));
        for (int i = 0; i < this.count; ++i) {
            HkBreakerCas record = new HkBreakerCas(data, off);
            off += 46;
            if (this.records == null) continue;
            this.records.add(record);
        }
    }

    /**
     * Returns null, not an exception, for any index outside the stored records.
     */
    public final HkBreakerCas getRecord(int idx) {
        if (this.records != null && idx >= 0 && idx < this.records.size()) {
            return this.records.get(idx);
        }
        return null;
    }
}
