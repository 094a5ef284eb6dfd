/*
 * Parses a stock or index quote packet. It reads the header, then an IndexRealTimeData block from
 * byte 16 whose own length locates what follows. After that come a 2-byte record count, 2 skipped
 * bytes, and OrderRecord entries of 20 bytes on port 64 and 16 bytes otherwise.
 */
package com.wellebex.a.b.quote;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.PacketHeader;
import com.wellebex.image.layout.IndexRealTimeData;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票指数行情消息
 */
public final class StockQuote extends QuoteBase {

    /**
     * 股票/指数行情
     */
    private IndexRealTimeData info;

    /**
     * 中间索引记录数
     */
    private short recordCount;

    /**
     * 中间索引
     */
    private List<OrderRecord> records;

    public StockQuote(byte[] data) throws Exception {
        this(data, (byte) 0);
        this.data = data;
    }

    private StockQuote(byte[] data, byte dummy) throws Exception {
        header = new PacketHeader(data, (byte) 0);
        info = new IndexRealTimeData(data, 16);
        int offset = info.getRecordLength() + 16;
        // 中间索引记录数
        recordCount = ByteCodec.readShortLittle(data, offset);
        offset += 2 + 2;

        // 检查数量 防止索引越界
        int recordSize = ConnectionManager.getInstance().getPort() == 64 ? 20 : 16;
        // The count is cut to the whole records left; a 100-byte block puts the count at 116 and
        // the records at 120, so a 200-byte buffer off port 64 holds at most (200 - 120) / 16 = 5.
        int maxCount = (data.length - offset) / recordSize;
        if (recordCount > maxCount) {
            recordCount = (short) Math.max(maxCount, 0);
        }

        // 中间索引
        records = new ArrayList<OrderRecord>();

        for (int i = 0; i < recordCount; i++) {
            OrderRecord r = new OrderRecord(data, offset);
            if (ConnectionManager.getInstance().getPort() == 64) {
                offset += 20;
            } else {
                offset += 16;
            }
            records.add(r);
        }

    }

    public final IndexRealTimeData getInfo() {
        return info;
    }

    /**
     * 获取中间索引记录
     */
    public final List<OrderRecord> getRecords() {
        return records;
    }
}
