/*
 * Builds a DDX query under function id 5021 and parses its reply. The request fields are staged in
 * an ExtendedRecord that is passed to setFrameFilter, and each write or set method forwards one
 * value to it. setBytes turns a reply into a FieldTable while the connection port is forced to 64,
 * then restores the old port. After that, size2 gives the row count and setIndex picks the current
 * row.
 */
package com.wellebex.protocol.packet;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.protocol.packet.body.Cell;
import com.wellebex.protocol.packet.body.ExtendedRecord;
import com.wellebex.protocol.packet.body.FieldTable;

import java.util.List;

public final class DdxQueryRequest extends MinuteBaseMessage {
    /**
     * Parsed reply table. It stays null until setBytes succeeds, so size2 returns 0 before that.
     */
    private FieldTable ddxTable;

    private ExtendedRecord request;

    public DdxQueryRequest() {
        super(5021, 5021);
        request = new ExtendedRecord();
        // The write methods below change this same record object after construction.
        setFrameFilter(request);
    }

    public final void addCodes(List<Short> shortList) {
        if (request != null)
            request.setShortList(shortList);

    }

    /**
     * The short from writeShort becomes the record's market, while writeShortValue sets its count,
     * so the two short writers cannot be swapped.
     */
    public final void writeShort(short param) {
        if (request != null)
            request.setMarket(param);

    }

    public final void writeShortValue(short param) {
        if (request != null)
            request.setCount(param);
    }

    public final void writeByte(byte param) {
        if (request != null)
            request.setKind(param);

    }

    public final void writeInt(int param) {
        if (request != null)
            request.setSequence(param);
    }

    /**
     * A null array is ignored, so any data set earlier stays in place.
     */
    public final void writeBytes(byte message[]) {
        if (request != null && message != null)
            request.setData(message);

    }

    public final void setFlag() {
        if (request != null)
            request.setFlag();
    }

    public final void writeLong(long param) {
        if (request != null)
            request.setTimestamp(param);

    }

    @Override
    public final int size2() {
        return ddxTable != null ? (int) ddxTable.getCount() : 0;
    }

    @Override
    public final void setIndex(int index) {
        // An index outside the table leaves currentCell on its previous row and does not clear it.
        if (ddxTable != null && index >= 0 && index < ddxTable.getCount())
            currentCell = ddxTable.getCell(index);
    }

    @Override
    public final boolean setBytes(byte msg[]) {
        if (msg == null) {
            return false;
        } else {
            // The current port is saved so that finally can restore it.
            short keyVal = ConnectionManager.getInstance().getPort();
            try {
                // the table is parsed in 64-bit mode, then the previous mode is restored
                ConnectionManager.getInstance().setPort((short) 64);
                // Cell and Record read the port while they are being built, so the override must
                // already be in place here; 5021 goes to every cell as its extra argument.
                packet = new FieldTable(msg, 5021);
                ddxTable = (FieldTable) packet;
                refreshFromPacket();
                return true;
            } catch (Exception exception) {
                // If the FieldTable constructor throws, packet and ddxTable are never assigned and
                // keep their earlier values.
                setErrorInfo("DDX查询数据报文解包失败！");
                exception.printStackTrace();
            } finally {
                // finally also runs after return true, so the port is restored whether parsing
                // succeeds or fails.
                ConnectionManager.getInstance().setPort(keyVal);
            }
            return false;
        }
    }

    /**
     * Row chosen by setIndex. It stays null until the first in-range index.
     */
    private Cell currentCell;
}
