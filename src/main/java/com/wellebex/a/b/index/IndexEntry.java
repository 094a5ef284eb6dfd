/*
 * Decodes one 16-byte index entry from a byte array via LittleEndianReader: a 4-byte key, a 4-byte
 * offset and an 8-byte length.
 */
package com.wellebex.a.b.index;

import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class IndexEntry {
    long key;
    long offset;
    long length;

    public IndexEntry() {
    }

    public IndexEntry(byte[] data, int offset) {
        key = LittleEndianReader.readInt(data, offset);
        offset += 4;
        this.offset = LittleEndianReader.readInt(data, offset);
        offset += 4;
        length = LittleEndianReader.readLong(data, offset);
    }

}
