/*
 * Decodes one keyed row for a RecordSet. An 8-byte ItemKey comes first, then one value per data
 * type, each read by DataTypeTable. size adds up the key and every value length so that the owner
 * can step to the next record. Before any values are read, DataTypeTable's shared type mode is
 * set: 2 when the port is 64 and the key's type high byte is one of four values, otherwise 1. That
 * shared setting also applies to later reads.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.field.DataTypeTable;
import com.wellebex.net.connection.ConnectionManager;

import java.util.ArrayList;

public final class Record {
    public Record(RecordSet owner, byte msg[], int offset, byte dataTypes[])
            throws Exception {
        size = 0;
        this.owner = owner;
        key = new ItemKey(msg, offset);
        boolean flag = false;
        if (ConnectionManager.getInstance().getPort() == 64) {
            // Only the high byte of the key type is compared.
            int v = key.getType() & 0xff00;
            if (v == 4352 || v == 4608 || v == 4864 || v == 24832)
                flag = true;
        }
        if (flag)
            DataTypeTable.setTypeMode((byte) 2);
        else
            DataTypeTable.setTypeMode((byte) 1);
        int off = offset + 8;
        size += 8;
        values = new ArrayList<>(dataTypes.length);
        for (int i = 0; i < dataTypes.length; i++) {
            // readValue and getDataLength get the same offset, and the length decides how far to
            // move. For example, the key plus values of 4 and 8 bytes gives a size of 20.
            values.add(DataTypeTable.readValue(dataTypes[i], msg, off));
            int valueSize = DataTypeTable.getDataLength(dataTypes[i], msg, off);
            off += valueSize;
            size += valueSize;
        }

    }

    public final boolean matches(ItemKey target) {
        return key != null && target != null && key.sameAs(target);
    }

    public final ItemKey getKey() {
        return key;
    }

    public final Object getValue(int index) {
        return values != null && index >= 0 && index < values.size() ? values
                .get(index) : null;
    }

    public final int getSize() {
        return size;
    }

    /**
     * Back-reference to the set that contains this record.
     */
    final RecordSet owner;
    private int size;
    private ItemKey key;
    private ArrayList<Object> values;
}
