/*
 * Encodes a fixed 16-byte subscription request: the first 8 bytes of an item key's encoding, then
 * sequence, flag, status and reserved as 16-bit fields written low byte first.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;

public final class SubscribeRequest implements PacketElement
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

        // Without a key, the first 8 bytes stay zero.
        if (key != null) {
            System.arraycopy(key.toBytes(), 0, data, 0, 8);
        }

        data[8] = (byte)(sequence & 0xff);
        data[9] = (byte)((sequence >> 8) & 0xff);

        data[10] = (byte)(flag & 0xff);
        data[11] = (byte)((flag >> 8) & 0xff);

        data[12] = (byte)(status & 0xff);
        data[13] = (byte)((status >> 8) & 0xff);

        data[14] = (byte)(reserved & 0xff);
        // reserved has no setter, so both of its bytes are written as 0.
        data[15] = (byte)((reserved >> 8) & 0xff);

        return data;
    }

    private ItemKey key;

    private short sequence;
    private short flag;
    private short status;
    private short reserved;
}
