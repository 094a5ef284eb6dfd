/*
 * Parses a header and a counted list of QuoteRecord columns that start at byte 20. The short at
 * byte 18 is given to every column as its index and is also the step to the next column.
 * getBarWidth and setBarWidth are other names for version.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketHeader;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;

public final class ColumnTable extends Packet {

    private ColumnTable(byte msg[], int offset) {
        // version defaults to 3 before parsing starts.
        version = 3;
        header = new PacketHeader(msg, (byte) 0);
        index = ByteCodec.readShortLittle(msg, 16);
        short pos = ByteCodec.readShortLittle(msg, 18);
        int len = 16 + offset + 2 + 2;
        columns = new ArrayList<>(index);
        for (int i = 0; i < index; i++) {
            QuoteRecord record = new QuoteRecord(msg, len);
            record.setIndex(pos);
            // For example, if byte 18 holds 80, the columns start at bytes 20, 100 and 180.
            len += record.getIndex();
            if (columns != null)
                columns.add(record);
        }
    }

    public ColumnTable(byte msg[]) {
        this(msg, 0);
    }

    public final int getCount() {
        return index;
    }

    public final QuoteRecord getColumn(int index) {
        // An index outside the list returns null.
        return columns != null && index >= 0 && index < columns.size() ? columns
                .get(index) : null;
    }

    public final byte getVersion() {
        return version;
    }

    public final void setVersion(byte version) {
        this.version = version;
    }

    private short index;
    private byte version;
    private ArrayList<QuoteRecord> columns;

    public final byte getBarWidth() {
        return getVersion();
    }

    public final void setBarWidth(byte barWidth) {
        setVersion(barWidth);
    }
}
