/*
 * Splits a packet body into a tag schema and a run of TaggedRecord entries, then looks records up
 * by key. The schema is read once and passed to every record, and each record reports its own byte
 * length so the loop can step to the next one.
 */
package com.wellebex.data.tagged.index;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.Packet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 索引记录
 */
public final class RecordIndex extends Packet {
    private List<TaggedRecord> records = new ArrayList<>();

    public RecordIndex(byte[] data) {
        super(data);
        // Byte 16 holds the schema length and the schema starts at byte 18. With length 3, the
        // schema spans bytes 18–20 and the first record starts at 21.
        int keyLen = data[16];
        byte[] tagSchema = new byte[keyLen];
        System.arraycopy(data, 18, tagSchema, 0, keyLen);

        int offset = 18 + keyLen;
        while (offset < data.length) {
            TaggedRecord record = new TaggedRecord(tagSchema, data, offset);
            int size = record.getRecordSize();
            // A record claiming more bytes than remain ends parsing without being added, so a
            // truncated tail is dropped.
            if (size <= 0 || size > data.length - offset) {
                break;
            }
            offset += size;
            records.add(record);
        }
    }

    /**
     * Linear scan that returns the first record whose key type and name both match, or null.
     */
    public final TaggedRecord findRecord(ItemKey key) {
        TaggedRecord foundRecord = null;
        Iterator<TaggedRecord> it = records.iterator();
        while (it.hasNext()) {
            TaggedRecord item = it.next();
            if (item.getKey().getType() == key.getType() && item.getKey().getName().equals(key.getName())) {
                foundRecord = item;
                break;
            }
        }
        return foundRecord;
    }

    /**
     * Returns the live list, so changes made by a caller affect later findRecord calls.
     */
    public final List<TaggedRecord> getRecords() {
        return records;
    }
}
