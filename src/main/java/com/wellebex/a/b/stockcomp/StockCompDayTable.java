/*
 * Decodes a packet of daily bars: a 16-byte header, a 4-byte count, then StockCompDayData records
 * whose width follows hasMoney. Records are filtered while parsing, and the raw buffer is kept so
 * getData can return it and appendRecords can splice another buffer's records onto it.
 */
package com.wellebex.a.b.stockcomp;

import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketHeader;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;

public final class StockCompDayTable
extends Packet {
    private byte[] data2;
    private int count;
    private ArrayList<StockCompDayData> records;

    public final ArrayList<StockCompDayData> getRecords() {
        return this.records;
    }

    /**
     * Replaces the list and buffer together, with count taken from the list rather than the
     * buffer.
     */
    public final void setRecords(ArrayList<StockCompDayData> records, byte[] data) {
        this.records = records;
        this.count = this.records.size();
        this.data2 = data;
    }

    @Override
    public final byte[] getData() {
        return this.data2;
    }

    public StockCompDayTable(byte[] data) throws Exception {
        this(data, false);
    }

    public StockCompDayTable(byte[] data, boolean hasMoney) throws Exception {
        this(data, 0, hasMoney);
    }

    private StockCompDayTable(byte[] data, int off, boolean hasMoney) throws Exception {
        this.header = new PacketHeader(data, (byte)0);
        off += 16;
        this.count = ByteCodec.readIntLittle(data, off);
        long lastDate = 0L;
        off += 4;
        this.records = new ArrayList(Math.max(0, Math.min(this.count, (data.length - off) / (hasMoney ? 40 : 32))));
        for (int i = 0; i < this.count; ++i) {
            StockCompDayData record = new StockCompDayData(data, off, hasMoney);
            off += record.getSize();
            // The offset has already advanced, so skipped records don't shift later ones;
            // non-positive dates, and dates equal to the last kept one, are dropped, e.g. dates 5,
            // 5, 0, 6, 5 keep 5, 6, 5.
            if (record.getDate() <= 0L || lastDate > 0L && record.getDate() == lastDate) continue;
            lastDate = record.getDate();
            if (this.records == null) continue;
            this.records.add(record);
        }
        this.data2 = data;
    }

    /**
     * Returns without change when either list or the buffer is null, either list is empty, or the
     * first records differ in size, so 32- and 40-byte records are never mixed.
     */
    public final void appendRecords(ArrayList<StockCompDayData> records1, byte[] data) {
        if (this.records == null || records1 == null || data == null) {
            return;
        }
        if (this.records.size() <= 0 || records1.size() <= 0) {
            return;
        }
        if (this.records.get(0).getSize() != records1.get(0).getSize()) {
            return;
        }
        this.records.addAll(records1);
        this.count = this.records.size();
        byte[] countBytes = ByteCodec.intToBytes(this.count);
        // 16-byte header and 4-byte count, then the records of both buffers
        byte[] dataCombine = new byte[this.data2.length + data.length - 20];
        int off = 0;
        System.arraycopy(this.data2, off, dataCombine, off, 16);
        off += 16;
        System.arraycopy(countBytes, 0, dataCombine, off, 4);
        off += 4;
        System.arraycopy(this.data2, off, dataCombine, off, this.data2.length - 16 - 4);
        // For example a 100-byte table and an 84-byte addition combine into 20 + 80 + 64 = 164
        // bytes.
        off += this.data2.length - 20;
        System.arraycopy(data, 20, dataCombine, off, data.length - 16 - 4);
        this.data2 = dataCombine;
    }
}
