/*
 * Decodes one record from a byte buffer starting at a given offset: a key header, then one value
 * for each entry in the type array, each read and sized by DataTypeTable. The count of consumed
 * bytes lets a caller step to the next record. Values are read back and replaced by position,
 * which is the position of their type byte in the array.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.field.DataTypeTable;
import com.wellebex.a.c.a.a.encoding.AddressCodec;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.net.connection.ConnectionManager;

import java.util.ArrayList;

public final class RecordParser
{
    public RecordParser(Cell type, byte[] data, int offset, byte[] types, int messageId) throws Exception {

        this.type = type;
        consumedBytes = 0;

        consumedBytes = 0;
        // The type is two bytes, low byte first. The high byte is signed, and the mask restores
        // it. Example: bytes 0x34, 0x92 give 52 - 110 * 256 = -28108, and masking yields 0x9234.
        int typeValue = (data[offset] & 0xff) + data[offset + 1] * 256;
        typeValue &= 0xffff;
        byte[] nameAddressBytes = new byte[6];

        // special types carry a 6-byte encoded name after the 2-byte type instead of a full 8-byte key
        if (Cell.isSpecial(typeValue)) {
            offset += 2;
            consumedBytes += 2;

            System.arraycopy(data, offset, nameAddressBytes, 0, 6);

            String name = AddressCodec.GBK.decode(nameAddressBytes);

            // Both branches consume 8 header bytes: the type and the encoded name here, or a whole
            // key below.
            header = new ItemKey(name, typeValue);

            offset += 6;
            consumedBytes += 6;

        } else {
            header = new ItemKey(data, offset);
            offset += 8;
            consumedBytes += 8;
        }

        // The mode is set on DataTypeTable before any value is read. On port 64 it is 2 for key
        // groups 0x1100, 0x1200, 0x1300 and 0x6100, or for message id 0x139D, and 1 for everything
        // else. On other ports it is always 1.
        if (ConnectionManager.getInstance().getPort() == 64) {
            if (header != null) {
                int group = header.getType() & 0xff00;
                boolean onlyHsCode = group == 0x1100 ||
                                     group == 0x1200 ||
                                     group == 0x1300 ||
                                     messageId == 0x139D ||
                                     group == 0x6100;
                DataTypeTable.setTypeMode(onlyHsCode ? (byte) 2 : (byte) 1);
            }
        } else {
            DataTypeTable.setTypeMode((byte) 1);
        }

        values = new ArrayList<Object>(types.length);
        for (int i = 0; i < types.length; i++) {
            // For special keys, a type byte of 0x01 reads the name. The name goes into ItemKey's
            // two static maps, mapping the name to its 6 encoded bytes and the hex form of those
            // bytes to the name, and it is also copied into the header.
            if (types[i] == 0x01 && Cell.isSpecial(typeValue) == true) {

                Object name = DataTypeTable.readValue(types[i], data, offset);

                ItemKey.keyBytes.put(name.toString(), nameAddressBytes);
                ItemKey.keyNames.put(QuoteMath.toHexString(nameAddressBytes), name.toString());
                values.add(name);
                header.setName(name.toString());

            } else {
                values.add(DataTypeTable.readValue(types[i], data, offset));
            }
            // The length is measured at the same offset the value was read from, so offset and
            // consumedBytes advance past exactly that field.
            int len = DataTypeTable.getDataLength(types[i], data, offset);
            offset += len;
            consumedBytes += len;
        }
    }

    public final ItemKey getHeader() {
        return header;
    }

    public final Object getValue(int index) {
        return (values != null && index >= 0 && index < values.size()) == true ? values.get(index) : null;
    }

    public final void setValue(int index, Object value) {
        if (values != null && index >= 0 && index < values.size()) {
            values.set(index, value);
        }
    }

    /**
     * Equals the 8 header bytes plus the lengths of all fields read.
     */
    public final int getConsumed() {
        return consumedBytes;
    }

    private ItemKey header;

    private ArrayList<Object> values;

    final Cell type;

    private int consumedBytes;
}
