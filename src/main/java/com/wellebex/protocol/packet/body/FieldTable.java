/*
 * Parses a DDX reply table. The row count is at byte 16 and the field-key count at byte 20. That
 * many one-byte field keys follow from byte 22, and the rows come after them as Cells. Every cell
 * is parsed with the same key list, so indexOf gives a column position that is valid for all rows.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketHeader;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;

public final class FieldTable extends Packet {

    private FieldTable(byte msg[], int functionId, byte i) throws Exception {
        header = new PacketHeader(msg, (byte) 0);
        index = ByteCodec.readShortLittle(msg, 16);
        // A negative key count makes the array allocation throw. The setBytes callers catch this.
        flag = ByteCodec.readShortLittle(msg, 20);
        columnKeys = new byte[flag];
        System.arraycopy(msg, 22, columnKeys, 0, columnKeys.length);
        // For example, with 3 keys the first row starts at byte 25.
        int len = columnKeys.length + 22;
        cells = new ArrayList<Cell>(index);
        for (int j = 0; j < index; j++) {
            Cell cell = new Cell(msg, len, columnKeys, functionId);
            // Rows vary in length, so each offset depends on the size of the row before it.
            len += cell.getSize();
            cells.add(cell);
        }

    }

    public FieldTable(byte msg[], int functionId) throws Exception {
        this(msg, functionId, (byte) 0);
    }

    public final int indexOf(byte key) {
        if (columnKeys != null)
            for (int i = 0; i < columnKeys.length; i++)
                if (columnKeys[i] == key)
                    return i;

        // -1 means the key is not in the table.
        return -1;
    }

    public final Cell getCell(int index) {
        return cells != null && index >= 0 && index < cells.size() ? cells
                .get(index) : null;
    }

    public final short getCount() {
        return index;
    }

    private short index;
    private short flag;
    private byte columnKeys[];
    private ArrayList<Cell> cells;
}
