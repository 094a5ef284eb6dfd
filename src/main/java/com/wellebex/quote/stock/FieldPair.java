/*
 * Reads a 6-byte pair made of an unsigned 2-byte key and a 4-byte offset.
 */
package com.wellebex.quote.stock;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

/**
 * 字段数据部分
 */
public final class FieldPair {

    // 市场类型（证券分类键值）
    public int key;
    // 字段偏移位置
    public int offset;

    public FieldPair(byte data[], int offset) {
        key = ByteCodec.readShortLittle(data, offset);
        // The mask turns a key read as -1 into 65535.
        key &= 0xffff;
        offset += 2;
        this.offset = ByteCodec.readIntLittle(data, offset);
    }
}
