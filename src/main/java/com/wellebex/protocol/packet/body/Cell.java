/*
 * Holds one row of a FieldTable. RecordParser decodes the row's key and field values from the
 * given offset, and a timestamp follows them. The timestamp is 8 bytes when the port is 64 and 4
 * bytes otherwise. FieldTable steps to the next row by getSize, which reads the port again, so the
 * port has to stay the same from construction until getSize is called.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.ItemKey;

public final class Cell {
    public Cell(byte msg[], int offset, byte dataTypes[], int extra)
            throws Exception {
        value = new RecordParser(this, msg, offset, dataTypes, extra);
        // ptr points to the first byte after the parsed values.
        int ptr = value.getConsumed() + offset;
        // the trailing timestamp is 8 bytes in 64-bit mode, 4 bytes otherwise
        if (ConnectionManager.getInstance().getPort() == 64)
            timestamp = LittleEndianReader.readLong(msg, ptr);
        else
            timestamp = ByteCodec.readIntLittle(msg, ptr);
    }

    public final ItemKey getKey() {
        return value != null ? value.getHeader() : null;
    }

    public final Object getValue(int index) {
        return value != null ? value.getValue(index) : null;
    }

    public final void setValue(int index, Object value2) {
        if (value != null)
            value.setValue(index, value2);
    }

    /**
     * For example, values that take 30 bytes give a size of 38 with port 64 and 34 otherwise.
     */
    public final int getSize() {
        if (ConnectionManager.getInstance().getPort() == 64)
            return value != null ? 8 + value.getConsumed() : 8;
        else
            return value != null ? 4 + value.getConsumed() : 4;
    }

    public static boolean isSpecial(int type) {
        // Only the high byte of type is compared against the four fixed values; the low byte is
        // masked off.
        int v = type & 0xff00;
        return v == 29440 || v == 29696 || v == 29952 || v == 30208;
    }

    private RecordParser value;
    private long timestamp;
}
