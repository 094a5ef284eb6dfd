/*
 * Builds DDX queries and reads the replies as a table with a row cursor. The no-argument and int
 * constructors create a PacketPayload frame filter that the write and set methods fill in. The
 * byte-array constructors set a function id and parse right away, and setBytes passes that id to
 * FieldTable. To read a reply, first call setIndex or moveTo to select currentCell. getValue and
 * setValue then find the column position of a field key in the table and read or write that cell.
 */
package com.wellebex.protocol.packet;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.body.Cell;
import com.wellebex.protocol.packet.body.FieldTable;
import com.wellebex.protocol.packet.body.PacketPayload;

import java.util.ArrayList;

public class DdxQueryResponse extends MinuteBaseMessage {
    private FieldTable ddxTable;
    private PacketPayload request;

    public DdxQueryResponse() {
        super(5009, 5009);
        // With port 64 both ids become 9105. PacketFactory sends 5009 and 9105 back to this class.
        if (ConnectionManager.getInstance().getPort() == 64) {
            setFunctionId(9105);
            setDataTag(9105);
        }
        request = new PacketPayload();
        setFrameFilter(request);
    }

    /**
     * ExtendedDdxQueryResponse uses this constructor to supply its own id; the port check is done
     * by that subclass.
     */
    public DdxQueryResponse(int dataTag) {
        super(dataTag, dataTag);
        request = new PacketPayload();
        setFrameFilter(request);
    }

    /**
     * The parsing constructors never create a payload, so request stays null and every write
     * method does nothing on these instances.
     */
    public DdxQueryResponse(byte msg[]) {
        super(msg);
        // The function id has to be set before setBytes, because setBytes passes getFunctionId()
        // to FieldTable.
        setFunctionId(5009);
        setBytes(msg);
    }

    public DdxQueryResponse(byte msg[], int functionId) {
        super(msg);
        setFunctionId(functionId);
        setBytes(msg);
    }

    public final void writeInt(int param) {
        if (request != null)
            request.setMessageId(param);

    }

    public final void writeShort(short param) {
        if (request != null)
            request.setVersion(param);

    }

    public final void writeShortValue(short param) {
        if (request != null)
            request.setChannel(param);

    }

    public final void writeByte(byte param) {
        if (request != null)
            request.setType(param);

    }

    public final void writeIntValue(int param) {
        if (request != null)
            request.setTimestamp(param);

    }

    public final void addRecords(ArrayList<ItemKey> arraylist) {
        if (request != null && arraylist != null)
            request.setCodes(arraylist);

    }

    /**
     * Besides adding the key to the payload, this also calls appendRecord. addRecords only hands
     * its list to setCodes.
     */
    public final void addRecord(ItemKey codeEntry) {
        if (request != null && codeEntry != null) {
            request.addCode(codeEntry);
            appendRecord(codeEntry);
        }
    }

    public final void writeBytes(byte message[]) {
        if (request != null && message != null)
            request.setData(message);

    }

    // 排序请求各字段的调用方名称，按 writeInt/writeShort/... 的报文顺序
    public final void setMarketType(int marketType) {
        // Through this chain, setMarketType ends up in the payload's message id, setStartIndex in
        // version, setCount in channel, setSortId in timestamp and setSortOrder in type.
        writeInt(marketType);
    }

    public final void setStartIndex(short start) {
        writeShort(start);
    }

    public final void setCount(short count) {
        writeShortValue(count);
    }

    public final void setSortId(int sortId) {
        writeIntValue(sortId);
    }

    public final void setSortOrder(byte order) {
        writeByte(order);
    }

    public final void setFields(byte[] fields) {
        writeBytes(fields);
    }

    public final void setCodes(ArrayList<ItemKey> codes) {
        addRecords(codes);
    }

    /**
     * Sets the function id and data tag the request is sent under, as the constructors do.
     */
    public final void setProtocolId(int protocolId) {
        setFunctionId(protocolId);
        setDataTag(protocolId);
    }

    public final void moveTo(int index) {
        setIndex(index);
    }

    @Override
    public final int size2() {
        return ddxTable != null ? (int) ddxTable.getCount() : 0;
    }

    @Override
    public final void setIndex(int index) {
        // An index outside the table leaves the previous row selected.
        if (ddxTable != null && index >= 0 && index < ddxTable.getCount())
            currentCell = ddxTable.getCell(index);
    }

    /**
     * Returns null until setIndex has picked a row.
     */
    public final ItemKey getCurrentRecord() {
        return currentCell != null ? currentCell.getKey() : null;
    }

    public final String getValueString(byte param) {
        Object val = getValue(param);
        // null is returned both when the field is missing and when its stored value is null.
        return val != null ? val.toString() : null;
    }

    public final Object getValue(byte param) {
        Object val = null;
        if (ddxTable != null && currentCell != null) {
            // Cell values follow the order of the table's field keys. For example, with keys {7,
            // 3, 9}, key 3 reads position 1, and key 5 gives -1 and therefore null.
            int columnIdx = ddxTable.indexOf(param);
            if (columnIdx >= 0) {
                val = currentCell.getValue(columnIdx);
            }
        }
        return val;
    }

    public final void setValue(byte param, Object val) {
        if (ddxTable != null && currentCell != null) {
            int columnIdx = ddxTable.indexOf(param);
            if (columnIdx >= 0) {
                // The parsed cell is changed in place. An unknown key or a missing row makes the
                // call do nothing.
                currentCell.setValue(columnIdx, val);
            }
        }
    }

    private Cell currentCell;

    @Override
    public final boolean setBytes(byte msg[]) {
        if (msg == null) {
            return false;
        } else {
            try {
                // Unlike DdxQueryRequest, the port is not overridden here, so the cell layout
                // follows whatever port is current.
                packet = new FieldTable(msg, getFunctionId());
                ddxTable = (FieldTable) packet;
                refreshFromPacket();
                return true;
            } catch (Exception exception) {
                // A thrown exception leaves the earlier table and packet in place.
                setErrorInfo("DDX查询数据报文解包失败！");
                exception.printStackTrace();
            }
            return false;
        }
    }

    public final int getRowCount() {
        return size2();
    }
}
