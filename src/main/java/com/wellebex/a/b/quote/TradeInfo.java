/*
 * Parses the body of a trade snapshot: a QuoteMeta block from byte 16 spanning 172 bytes on port
 * 64 or 124 otherwise, then as many whole PriceRecord entries as fit in the rest of the buffer.
 */
package com.wellebex.a.b.quote;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.ItemKey;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易信息
 */
public final class TradeInfo {

    /**
     * 行情记录
     */
    private QuoteMeta meta;

    /**
     * 重复记录集合
     */
    private List<PriceRecord> entries;

    public TradeInfo(byte[] data, ItemKey prefix) throws Exception {
        int offset = 16;

        // 行情记录
        meta = new QuoteMeta(data, offset, prefix);
        offset += ConnectionManager.getInstance().getPort() == 64 ? 172 : 124;

        int length = data.length;
        // 重复记录
        entries = new ArrayList<PriceRecord>(5);

        // Trailing bytes shorter than one record are ignored; on port 64 a 260-byte buffer leaves
        // 260 - 188 = 72 bytes, which is two records.
        while ((length - offset) >= PriceRecord.getRecordSize()) {
            PriceRecord r = new PriceRecord(data, offset);
            entries.add(r);
            offset += PriceRecord.getRecordSize();
        }
    }

    public final QuoteMeta getMeta() {
        return meta;
    }

    public final List<PriceRecord> getEntries() {
        return entries;
    }

}
