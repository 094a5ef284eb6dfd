/*
 * Parses the detailed variant of the quote snapshot, reusing ExtendedQuote's private fields
 * through setCount and setExtInfo and QuoteBase's quoteRecord and items. The layout choice follows
 * ExtendedQuote, but one more type value selects the wide form, and each level is a
 * PriceVolExtItem of 20 bytes, or 24 in the wide form.
 */
package com.wellebex.a.b.quote;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.PacketHeader;
import com.wellebex.packet.StockOtherData;
import com.wellebex.image.layout.QuoteRecord;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;

public final class ExtendedQuoteDetail extends ExtendedQuote {

    public ExtendedQuoteDetail(byte[] bytes) throws Exception {
        this(bytes, 0);
        this.data = bytes;
    }

    private ExtendedQuoteDetail(byte[] data, int offset) throws Exception {
        boolean useNewStruct = false;

        // 行情信息头
        header = new PacketHeader(data, (byte) 0);

        // 档位数量
        short count = ByteCodec.readShortLittle(data, 16);
        setCount(count);

        // 档位数据
        offset += 16 + 2 + 2;

        // 行情信息记录
        StockOtherData stockData = null;
        if (ConnectionManager.getInstance().getPort() == 64) {
            if (header != null) {
                int type = header.getItemKey().getType() & 0xFF00;
                // In the wide branch offset is not advanced here, because the record below is read
                // from the fixed byte 56 (20 + 36) instead.
                if (type != 4352 && type != 4608 && type != 4864 && type != 24832) {
                    stockData = new StockOtherData(data, 20, false);
                    offset = offset + 24;
                    useNewStruct = false;
                } else {
                    stockData = new StockOtherData(data, 20, true);
                    useNewStruct = true;
                }
            } else {
                useNewStruct = false;
            }
        } else {
            stockData = new StockOtherData(data, 20, false);
            offset = offset + 24;
            useNewStruct = false;
        }
        setExtInfo(stockData);

        // 报价信息
        if (useNewStruct) {
            quoteRecord = QuoteRecord.create(header.getItemKey(), data, 56, false);
            int objectLength = quoteRecord.getRecordLength();

            // minimum object length
            if (objectLength <= 184) {
                objectLength = 184;
            }
            offset = objectLength + 56;
        } else {
            // Narrow form: the record sits at byte 44, is read with the true flag and is taken as
            // 136 bytes, so the levels begin at 180.
            quoteRecord = QuoteRecord.create(header.getItemKey(), data, offset, true);
            offset = offset + 136;
        }

        // 档位
        items = new ArrayList<PriceVolItem>(count);
        for (int i = 0; i < count; i++) {
            int dataLen = 20;
            if (useNewStruct) {
                dataLen += 4;
            }

            PriceVolExtItem item = new PriceVolExtItem(data, offset, useNewStruct);
            items.add(item);
            offset += dataLen;
        }
    }

}
