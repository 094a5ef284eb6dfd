package com.wellebex.quote.stock;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

/**
 * 字段数据部分
 */
public final class FieldPair {

    // 字段长度
    public int size;
    // 字段偏移位置
    public int offset;

    public FieldPair(byte data[], int offset) {
        size = ByteCodec.readShortLittle(data, offset);
        size &= 0xffff;
        offset += 2;
        this.offset = ByteCodec.readIntLittle(data, offset);
    }
}
