/*
 * Decodes one column record. Eight long readings come first, then four pairs of a byte and a
 * little-endian int. The index is not read from the bytes: ColumnTable sets it and also uses it as
 * the step to the next record.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class QuoteRecord {
    public QuoteRecord(byte msg[], int offset) {
        volume = LittleEndianReader.readLong(msg, offset);
        // The offset moves by 4 between the eight long reads, so the eighth read starts at offset
        // + 28 and the byte and int fields start at offset + 32.
        offset += 4;
        amount = LittleEndianReader.readLong(msg, offset);
        offset += 4;
        high = LittleEndianReader.readLong(msg, offset);
        offset += 4;
        low = LittleEndianReader.readLong(msg, offset);
        offset += 4;
        close = LittleEndianReader.readLong(msg, offset);
        offset += 4;
        extraA = LittleEndianReader.readLong(msg, offset);
        offset += 4;
        extraB = LittleEndianReader.readLong(msg, offset);
        offset += 4;
        extraC = LittleEndianReader.readLong(msg, offset);
        offset += 4;
        type = msg[offset];
        offset++;
        flag = ByteCodec.readIntLittle(msg, offset);
        offset += 4;
        flag1 = msg[offset];
        offset++;
        flag2 = ByteCodec.readIntLittle(msg, offset);
        offset += 4;
        type2 = msg[offset];
        offset++;
        flag3 = ByteCodec.readIntLittle(msg, offset);
        offset += 4;
        flag4 = msg[offset];
        offset++;
        // The last int starts at offset + 48, so the bytes read end at offset + 51.
        flag5 = ByteCodec.readIntLittle(msg, offset);
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final long getVolume() {
        return volume;
    }

    public final long getAmount() {
        return amount;
    }

    public final long getHigh() {
        return high;
    }

    public final long getLow() {
        return low;
    }

    public final long getClose() {
        return close;
    }

    /**
     * getFlag returns flag1 (the byte at offset + 37) and not flag. getCount returns flag2 (offset
     * + 38) and getSpread returns flag3 (offset + 43).
     */
    public final byte getFlag() {
        return flag1;
    }

    public final int getCount() {
        return flag2;
    }

    public final int getSpread() {
        return flag3;
    }

    private int index;
    private long volume;
    private long amount;
    private long high;
    private long low;
    private long close;
    private long extraA;
    private long extraB;
    private long extraC;
    private byte type;
    private int flag;
    private byte flag1;
    private int flag2;
    private byte type2;
    private int flag3;
    private byte flag4;
    private int flag5;
}
