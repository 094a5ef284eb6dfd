/*
 * Decodes a stock list response into consecutive StockEntry records, then sets the port of the
 * shared ConnectionManager.
 */
package com.wellebex.quote.stock;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.Packet;

/**
 * 股票列表响应报文
 */
public final class StockListResponse extends Packet {

    // 返回记录数
    short count;

    // 股票列表
    public StockEntry[] entries;

    public StockListResponse(byte data[], int i) {
        super(data);
        // The count is read at byte 16 whatever i is, while entries start 20 bytes past i.
        count = ByteCodec.readShortLittle(data, 0x10);
        entries = new StockEntry[count];
        int j = i + 16 + 4;
        int k = 0;
        for (; k < count; k++) {
            entries[k] = new StockEntry(data, j);
            j += entries[k].length;
        }
        // The port is set to 32 first and raised to 64 only if some entry has type 1 and key 4352,
        // 4608 or 24832; the loop stops at the first such entry.
        ConnectionManager.getInstance().setPort((short) 32);
        StockEntry entryArray[] = entries;
        int l = entryArray.length;
        for (int i1 = 0; i1 < l; i1++) {
            StockEntry stockentry = entryArray[i1];
            if (stockentry.type != 1 || stockentry.position.key != 4352 && stockentry.position.key != 4608
                    && stockentry.position.key != 24832) {
                continue;
            }
            ConnectionManager.getInstance().setPort((short) 64);
            // 找到首个匹配的记录后即停止
            break;
        }

    }
}
