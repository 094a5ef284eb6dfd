/*
 * Decodes the trade metadata block: a repeat count at byte 16, a last timestamp at byte 20, a
 * QuoteRecord from byte 24, then a 2-byte flags field after the record.
 */
package com.wellebex.a.b.quote;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.ItemKey;
import com.wellebex.image.layout.QuoteRecord;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

public final class QuoteMeta {
    /**
     * 重复记录数
     */
    private int count;

    /**
     * 最后揭示时间
     */
    private long timestamp;

    /**
     * 行情信息记录
     */
    private QuoteRecord header;

    /**
     * 标志字段
     */
    private short flags;

    public QuoteMeta(byte[] data, int offset, ItemKey prefix) throws Exception {
        // 重复记录数
        count = ByteCodec.readIntLittle(data, 16);
        offset += 4;

        // 最近时间
        timestamp = ByteCodec.readIntLittle(data, 20);
        offset += 4;

        // 记录结构
        header = QuoteRecord.create(prefix, data, 24, false);
        // The first three reads use fixed positions while flags follows offset, so they agree only
        // when offset is 16, as TradeInfo passes; flags then sits at 16 + 8 + 160 = 184 on port
        // 64, or 136 otherwise.
        if (ConnectionManager.getInstance().getPort() == 64) {
            offset += 160;
        } else {
            offset += 112;
        }

        // 标志
        flags = ByteCodec.readShortLittle(data, offset);
    }

    public final long getCount() {
        return count;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final QuoteRecord getHeader() {
        return header;
    }

}
