/*
 * Decodes one field description: a 36-byte fixed part followed by pairCount ShortPair entries of 4
 * bytes each.
 */
package com.wellebex.quote.stock;

import com.wellebex.a.b.pair.ShortPair;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.io.UnsupportedEncodingException;

/**
 * 数据字段描述部分
 */
public final class StockField {

    // 字段名称
    public String name;
    // 字段代码
    public int code;
    // 字段单位
    public short unit;
    // 字段数据量
    public short dataType;
    // 字段小数位
    public short scale;
    // 数据精度
    public short precision;
    // 保存字段
    public byte flag;
    // 文件扩展类型
    public byte mode;
    // 扩展用
    public short pairCount;
    // 扩展名称代码对数组
    public ShortPair[] pairs;
    // 当前记录长度
    int length;

    public StockField(byte[] data, int i) {
        int offset = i;
        // The fixed part is a 20-byte name, five 2-byte values, the flag and mode bytes, two
        // skipped bytes and the 2-byte pairCount, so three pairs give a length of 48.
        try {
            name = new String(data, offset, 20, "GBK");
        } catch (UnsupportedEncodingException ex) {
            // Falls back to the platform default charset.
            name = new String(data, offset, 20);
        }
        offset += 20;
        code = ByteCodec.readShortLittle(data, offset);
        // code is kept unsigned, in the range 0 to 65535.
        code &= 0xffff;
        offset += 2;
        unit = ByteCodec.readShortLittle(data, offset);
        offset += 2;
        dataType = ByteCodec.readShortLittle(data, offset);
        offset += 2;
        scale = ByteCodec.readShortLittle(data, offset);
        offset += 2;
        precision = ByteCodec.readShortLittle(data, offset);
        offset += 2;
        flag = data[offset];
        offset++;
        mode = data[offset];
        // Steps over mode and the two bytes after it, which are not stored.
        offset += 3;
        pairCount = ByteCodec.readShortLittle(data, offset);
        offset += 2;
        // A negative pairCount makes this allocation throw NegativeArraySizeException.
        pairs = new ShortPair[pairCount];
        for (int pair = 0; pair < pairCount; pair++) {
            pairs[pair] = new ShortPair(data, offset);
            offset += 4;
        }
        length = offset - i;
    }
}
