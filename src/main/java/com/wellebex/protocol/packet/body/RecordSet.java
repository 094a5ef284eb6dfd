/*
 * Parses a packet of keyed records. Byte 16 holds the number of field keys and the keys start at
 * byte 18. Records then fill the rest of the message until its end. indexOf gives each key's value
 * position inside every Record.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.packet.Packet;

import java.util.ArrayList;
import java.util.List;

public final class RecordSet extends Packet {
    public RecordSet(byte msg[]) throws Exception {
        super(msg);
        records = new ArrayList<>();
        pos = 18;
        // Read as a signed byte, so a value above 127 turns negative and the array allocation
        // throws.
        flag = msg[16];
        keys = new byte[flag];
        System.arraycopy(msg, 18, keys, 0, keys.length);
        // The loop runs until the end of the message, moving by each record's size. With 2 keys,
        // the first record starts at byte 20.
        for (pos += flag; pos < msg.length; ) {
            Record record = new Record(this, msg, pos, keys);
            pos += record.getSize();
            records.add(record);
        }

    }

    public final List<Record> getRecords() {
        return records;
    }

    public final int indexOf(byte key) {
        if (keys != null)
            for (int i = 0; i < keys.length; i++)
                if (keys[i] == key)
                    return i;

        return -1;
    }

    public final int size() {
        return records != null ? records.size() : 0;
    }

    private List<Record> records;
    private int pos;
    private byte keys[];
    private int flag;
}
