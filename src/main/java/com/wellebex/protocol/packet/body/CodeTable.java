/*
 * Parses a count of fixed 20-byte PriceLevel entries and looks them up by key.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.Packet;

import java.util.ArrayList;

public final class CodeTable extends Packet {

    public CodeTable(byte msg[]) {
        this(msg, 0);
    }

    private CodeTable(byte msg[], int offset) {
        super(msg, (byte) 0);
        // The count is always read at byte 16, whatever the offset; the public constructor passes
        // offset 0.
        index = ByteCodec.readShortLittle(msg, 16);
        int pos = 16 + offset;
        // Skips the count and one more 2-byte field, so the first entry starts at byte 20.
        pos += 2;
        pos += 2;
        entries = new ArrayList<>(index);
        for (int i = 0; i < index; i++) {
            PriceLevel level = new PriceLevel(msg, pos);
            // 20 bytes per entry, matching what PriceLevel reads: an 8-byte key plus three 4-byte
            // floats.
            pos += 20;
            if (entries != null)
                entries.add(level);
        }
    }

    public final PriceLevel findEntry(ItemKey target) {
        if (target == null || entries == null)
            return null;
        // The first matching entry is returned, or null when no entry matches.
        for (int i = 0; i < index; i++) {
            PriceLevel entry = entries.get(i);
            if (entry.matches(target))
                return entry;
        }
        return null;
    }

    private short index;
    private ArrayList<PriceLevel> entries;
}
