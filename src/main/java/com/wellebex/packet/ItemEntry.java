/*
 * Decodes one entry of 24 bytes from offset: an 8-byte ItemKey, then four little-endian ints. The
 * caller must make sure that many bytes exist.
 */
package com.wellebex.packet;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

public final class ItemEntry
{

    public ItemEntry(byte data[], int offset)
    {
        key = new ItemKey(data, offset);
        int pos = offset + 8;
        minValue = ByteCodec.readIntLittle(data, pos);
        pos += 4;
        maxValue = ByteCodec.readIntLittle(data, pos);
        pos += 4;
        limit = ByteCodec.readIntLittle(data, pos);
        pos += 4;
        step = ByteCodec.readIntLittle(data, pos);
    }

    public ItemKey key;
    public int minValue;
    public int maxValue;
    public int limit;
    public int step;
}
