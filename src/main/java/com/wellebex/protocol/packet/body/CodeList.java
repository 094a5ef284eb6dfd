/*
 * Collects 8-byte item keys and a list of distinct type bytes, then serializes them as all key
 * bytes followed by all type bytes. Short count fields sit beside the collections and are
 * recomputed by every setter and adder, and getSize and toBytes work from those counts rather than
 * from the collections. Both type adders end in setTypes, which rebuilds the array without
 * repeats, so adding a type that is already present leaves the count unchanged.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;

import java.util.ArrayList;
import java.util.List;

public final class CodeList implements PacketElement
{
    public final int getCodeCount() {
        return this.codeCount;
    }

    public final int getTypeCount() {
        return this.typeCount;
    }

    public final void setCodes(List<ItemKey> codes) {

        if (codes != null) {
            this.codes = codes;
            // The passed list is stored by reference, so if the caller later changes it, codeCount
            // still holds the size from this call.
            codeCount = (short) codes.size();
        }
    }

    public final void addCode(ItemKey code) {

        if (code != null) {
            if (codes == null) {
                codes = new ArrayList<ItemKey>();
            }
            codes.add(code);
            codeCount = (short) codes.size();
        }
    }

    public final void setTypes(byte[] types)
    {
        if (types != null) {
            List<Byte> unique = new ArrayList<Byte>();
            for (int i = 0; i < types.length; i++) {
                unique.add(Byte.valueOf(types[i]));
            }

            // drop repeated type bytes, keeping the first occurrence
            for (int i = 0; i < unique.size(); i++) {
                for (int j = i + 1; j < unique.size(); j++) {
                    // Comparing Byte objects with == works here because Byte.valueOf returns
                    // cached instances for every byte value. Removing at j and stepping j back
                    // re-examines the element that shifts into that slot. Example: {1,72,1,72}
                    // becomes {1,72}.
                    if (unique.get(i) == unique.get(j)) {
                        unique.remove(j);
                        j--;
                    }
                }
            }

            byte[] result = new byte[unique.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = unique.get(i);
            }

            this.types = result;
            typeCount = (short) this.types.length;
        }
    }

    public final void addTypes(byte[] types) {
        if (types != null) {
            // The buffer holds the old types followed by the new ones, and setTypes then drops
            // repeats. Example: {1,72} plus {72,5} yields {1,72,5} with typeCount 3.
            byte[] buffer = new byte[typeCount + types.length];

            if (this.types == null) {
                System.arraycopy(types, 0, buffer, 0, types.length);
            } else {
                System.arraycopy(this.types, 0, buffer, 0, typeCount);
                System.arraycopy(types, 0, buffer, typeCount, types.length);
            }

            setTypes(buffer);
        }
    }

    public final void addType(byte type) {
        if (typeCount < 0) {
            typeCount = 0;
        }
        // Copies the current array with one extra slot at the end and lets setTypes remove the
        // byte again if it was already present.
        byte[] buffer = new byte[typeCount + 1];
        if (typeCount == 0) {
            buffer[0] = type;
        } else if (typeCount > 0) {
            System.arraycopy(this.types, 0, buffer, 0, typeCount);
            buffer[typeCount] = type;
        }

        setTypes(buffer);
    }

    @Override
    public final int getSize() {
        // Each key takes 8 bytes and each type one byte: 2 keys and types {1,72} give 18.
        return codeCount * 8 + 0 + typeCount;
    }

    @Override
    public final byte[] toBytes()
    {
        byte[] data = new byte[getSize()];

        int offset = 0;

        for (int i = 0; codeCount > 0 && i < codeCount; i++) {
            // Only the first 8 bytes of each key's encoding are copied, and codes must hold at
            // least codeCount entries.
            System.arraycopy(codes.get(i).toBytes(), 0, data, offset, 8);
            offset += 8;
        }

        if (types != null && types.length > 0) {
            System.arraycopy(types, 0, data, offset, types.length);
        }

        return data;
    }

    private List<ItemKey> codes;

    private byte[] types;

    private short codeCount = 0;
    private short typeCount = 0;
}
