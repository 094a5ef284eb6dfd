/*
 * Parses an index packet: a packet header, an entry count read as an unsigned short at byte 16,
 * then back-to-back 16-byte IndexEntry records from byte 20, which getEntries returns in order.
 */
package com.wellebex.a.b.index;

import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketHeader;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;
import java.util.List;

public final class IndexTable extends Packet {

    int count;

    private List<IndexEntry> entries;

    public IndexTable(byte[] data) {
        this(data, 0);
    }

    private IndexTable(byte[] data, int offset) {
        header = new PacketHeader(data, (byte) 0);

        count = ByteCodec.readUnsignedShort(data, 16);
        offset += 16 + 2 * 2;

        // 检查数量 防止索引越界
        int maxCount = (data.length - (16 + 2 * 2)) / 16;
        // The declared count is cut to the whole entries the buffer holds; for a 100-byte buffer
        // (100 - 20) / 16 = 5, so a declared count of 7 yields 5 entries.
        if (count > maxCount) {
            count = maxCount;
        }

        entries = new ArrayList<IndexEntry>(count);

        // 读取数据条目
        for (int i = 0; i < count; i++) {
            IndexEntry e = new IndexEntry(data, offset);
            offset += 16;
            entries.add(e);

        }
    }

    public final List<IndexEntry> getEntries() {
        return entries;
    }

    @Override
    public final byte[] getData() {
        return this.data;
    }
}
