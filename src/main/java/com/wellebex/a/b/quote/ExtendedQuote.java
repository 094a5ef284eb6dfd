/*
 * Parses a quote snapshot packet into a header, an extra-info block, a QuoteRecord and a list of
 * price/volume levels, storing the record and levels in the fields inherited from QuoteBase. Field
 * widths depend on the connection port and, on port 64, on the item type: the wide layout uses a
 * 36-byte info block, a 160-byte record and 12-byte levels, the narrow one 24, 112 and 8 bytes.
 * The public constructor parses first and only then keeps the raw buffer in data.
 */
package com.wellebex.a.b.quote;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.PacketHeader;
import com.wellebex.packet.StockOtherData;
import com.wellebex.image.layout.QuoteRecord;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;

/**
 * 行情快照
 */
public class ExtendedQuote extends QuoteBase {

    /**
     * 档位数量
     */
    private short count;

    /**
     * 行情信息记录
     */
    private StockOtherData extInfo;

    public ExtendedQuote(byte[] bytes) throws Exception {
        this(bytes, 0);
        this.data = bytes;
    }

    private ExtendedQuote(byte[] data, int offset) throws Exception {
        // 行情信息头
        header = new PacketHeader(data, (byte) 0);

        // 档位数量
        count = ByteCodec.readShortLittle(data, 16);

        // 档位数据
        offset += 16 + 2 + 2;

        // 行情信息记录
        boolean useNewFormat = true;

        if (ConnectionManager.getInstance().getPort() == 64) {
            if (header != null) {
                int type = header.getItemKey().getType() & 0xFF00;
                // Only the three listed type values take the wide layout; off port 64 the record
                // starts at 20 + 24 = 44 and the levels at 44 + 112 = 156, while the wide layout
                // gives 56 and 56 + 160 = 216.
                if (type != 4352 && type != 4608 && type != 4864) {
                    this.extInfo = new StockOtherData(data, 20, false);
                    offset = offset + 24;
                    useNewFormat = false;
                } else {
                    this.extInfo = new StockOtherData(data, 20, true);
                    offset = offset + 36;
                    useNewFormat = true;
                }
            } else {
                useNewFormat = false;
            }
        } else {
            this.extInfo = new StockOtherData(data, 20, false);
            offset = offset + 24;
            useNewFormat = false;
        }

        // 报价信息
        quoteRecord = QuoteRecord.create(header.getItemKey(), data, offset, false);
        if (useNewFormat) {
            offset = offset + 160;
        } else {
            offset = offset + 112;
        }

        // 档位
        items = new ArrayList<PriceVolItem>(count);
        for (int i = 0; i < count; i++) {
            int dataLen = 8;

            if (useNewFormat) {
                dataLen += 4;
            }

            PriceVolItem item = new PriceVolItem(data, offset, useNewFormat);
            items.add(item);
            offset += dataLen;
        }

    }

    /**
     * The no-argument form lets ExtendedQuoteDetail run its own parser instead of this one.
     */
    public ExtendedQuote() {
    }

    public final StockOtherData getExtInfo() {
        return extInfo;
    }

    public final void setCount(short count) {
        this.count = count;
    }

    public final void setExtInfo(StockOtherData extInfo) {
        this.extInfo = extInfo;
    }

}
