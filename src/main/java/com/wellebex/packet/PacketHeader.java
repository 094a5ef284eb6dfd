/*
 * Reads and writes the 16-byte header: command id in bytes 0–1, version in byte 2, flags in byte
 * 3, sequence in bytes 4–7 and an 8-byte ItemKey in bytes 8–15. It is parsed at the start of
 * received packets and written at the start of outgoing ones.
 */
package com.wellebex.packet;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

public final class PacketHeader
    implements PacketElement
{

    private PacketHeader(byte b)
    {
        version = 0;
    }

    public PacketHeader(byte data[], byte b)
    {
        version = 0;
        // Shorter input leaves the defaults, including a null item key.
        if(data == null || data.length < 16)
            return;
        commandId = ByteCodec.readUnsignedShort(data, 0);
        version = data[2];
        flags = data[3];
        sequence = ByteCodec.readIntLittle(data, 4);
        itemKey = new ItemKey(data, 8);
    }

    public PacketHeader()
    {
        this((byte)0);
    }

    public PacketHeader(byte data[])
    {
        this(data, (byte)0);
    }

    public final int getCommandId()
    {
        return commandId;
    }

    public final void setCommandId(int commandId)
    {
        this.commandId = commandId;
    }

    public final ItemKey getItemKey()
    {
        return itemKey;
    }

    public final void setItemKey(ItemKey itemKey)
    {
        this.itemKey = itemKey;
    }

    public final byte[] toBytes()
    {
        byte data[] = new byte[16];
        data[0] = (byte)(commandId & 0xff);
        // Only the low 16 bits of commandId are written, low byte first.
        data[1] = (byte)(commandId >> 8 & 0xff);
        data[2] = version;
        data[3] = flags;
        System.arraycopy(ByteCodec.intToBytes(sequence), 0, data, 4, 4);
        // Without an item key, bytes 8–15 stay zero.
        if(itemKey != null)
        {
            byte key[] = itemKey.toBytes();
            System.arraycopy(key, 0, data, 8, 8);
        }
        return data;
    }

    public final int getSize()
    {
        return 16;
    }

    private int commandId;
    private byte version;
    private byte flags;
    private int sequence;
    private ItemKey itemKey;
}
