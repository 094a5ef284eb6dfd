/*
 * Decodes one quote record made of a sequence number and a version, an 8-byte ItemKey, a 36-byte
 * StockOtherData block and a 313-byte QuoteData, read in that order.
 */
package com.wellebex.protocol.packet.field;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.StockOtherData;

/**
 * 应答报文的记录
 */
public final class QuoteRecord {

    // 相应的包序号
    private short sequence;
    // 版本
    private short version;
    // 品种key值
    private ItemKey header;
    // 公司报价信息字段压缩部分
    private StockOtherData info;
    // 报价信息
    private QuoteData data;

    public QuoteRecord(byte pData[], int size) throws Exception {
        int offset = size;
        sequence = ByteCodec.readShortLittle(pData, offset);
        offset += 2;
        version = ByteCodec.readShortLittle(pData, offset);
        offset += 2;
        header = new ItemKey(pData, offset);
        // From the start of the record, header sits at +4, info at +12 and data at +48, so the
        // record reaches +361.
        offset += 8;
        info = new StockOtherData(pData, offset, true);
        offset += 36;
        data = new QuoteData(pData, offset);
        offset += 313;
        byte abyData[] = new byte[349];
        System.arraycopy(pData, offset - 349, abyData, 0, 349);
    }

    /**
     * 获取包序号，即在组包行情列表中的位置
     */
    public final int getIndex() {
        // The short is widened to int with its sign, so values above 32767 come back negative.
        return sequence;
    }

    /**
     * 获取唯一编码部分ItemKey
     */
    public final ItemKey getHeader() {
        return header;
    }

    /**
     * 获取简单的取值数据部分
     */
    public final QuoteData getData() {
        return data;
    }
}
