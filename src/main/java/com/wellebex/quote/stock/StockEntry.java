/*
 * Decodes one stock list entry: a 34-byte fixed header followed by fieldCount StockField
 * descriptions of varying length.
 */
package com.wellebex.quote.stock;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.io.UnsupportedEncodingException;

/**
 * 股票列表的记录部分
 */
public final class StockEntry {

    // 下面的字段数据项位置
    public FieldPair position;
    // 数据名称
    public String name;
    // 字段标志
    public short flags;
    // 字段类型
    public short type;
    // 字段个数
    public int fieldCount;
    // 字段列表
    public StockField fields[];

    // 当前记录长度
    int length;

    public StockEntry(byte data[], int i) {
        int offset = i;
        position = new FieldPair(data, offset);
        offset += 6;
        try {
            // The name is not trimmed, so padding bytes stay in the string; it is null if the
            // charset is unavailable.
            name = new String(data, offset, 20, "GBK");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        offset += 20;
        flags = ByteCodec.readShortLittle(data, offset);
        offset += 2;
        type = ByteCodec.readShortLittle(data, offset);
        offset += 2;
        fieldCount = ByteCodec.readIntLittle(data, offset);
        offset += 4;
        fields = new StockField[fieldCount];
        for (int field = 0; field < fieldCount; field++) {
            fields[field] = new StockField(data, offset);
            // Fields differ in size, so the length of each one moves the cursor.
            offset += fields[field].length;
        }
        // StockListResponse uses this length to find where the next entry begins.
        length = offset - i;
    }
}
