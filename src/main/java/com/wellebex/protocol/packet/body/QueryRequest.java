/*
 * Encodes a fixed 16-byte request: the first 8 bytes of an item key's encoding, followed by four
 * 16-bit fields written low byte first.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;

public final class QueryRequest implements PacketElement
{
    public final void setKey(ItemKey code) {
        this.key = code;
    }

    public final void setSequence(short sequence) {
        this.sequence = sequence;
    }

    public final void setFlag(short flag) {
        this.flag = flag;
    }

    public final void setReserved(short reserved) {
        this.reserved = reserved;
    }

    public final void setStatus(short status) {
        this.status = status;
    }

    @Override
    public final int getSize() {
        return 16;
    }

    @Override
    public final byte[] toBytes()
    {
        byte[] data = new byte[getSize()];

        // key must be set before toBytes, since it is dereferenced here without a null check.
        System.arraycopy(key.toBytes(), 0, data, 0, 8);

        data[8] = (byte)(this.sequence & 0xff);
        data[9] = (byte)((this.sequence >> 8) & 0xff);

        data[10] = (byte)(this.flag & 0xff);
        data[11] = (byte)((this.flag >> 8) & 0xff);

        // status goes at bytes 12-13 and reserved at 14-15, which is not the order of the setters
        // or the fields.
        data[12] = (byte)(this.status & 0xff);
        data[13] = (byte)((this.status >> 8) & 0xff);

        data[14] = (byte)(this.reserved & 0xff);
        data[15] = (byte)((this.reserved >> 8) & 0xff);

        return data;
    }

    private ItemKey key;

    private short sequence;
    private short flag;
    private short reserved;

    private short status;
}
