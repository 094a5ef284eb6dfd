/*
 * Base for received packets: it keeps the raw bytes and the 16-byte header parsed from them, and
 * subclasses read their bodies from the same array. Input shorter than 16 bytes leaves both header
 * and data null.
 */
package com.wellebex.packet;

public class Packet
{

    public Packet()
    {
        data = null;
    }

    /**
     * Gives an empty header with command id 0 and no data.
     */
    public Packet(byte b)
    {
        data = null;
        header = new PacketHeader();
        header.setCommandId(0);
    }

    public Packet(byte data[], byte b)
    {
        this.data = null;
        if(data == null || data.length < 16)
        {
            return;
        } else
        {
            header = new PacketHeader(data, (byte)0);
            this.data = data;
            return;
        }
    }

    public Packet(byte bs[])
    {
        this(bs, (byte)0);
    }

    public final PacketHeader getHeader()
    {
        return header;
    }

    public byte[] getData()
    {
        return data;
    }

    public byte[] toBytes()
    {
        return data;
    }

    protected PacketHeader header;
    protected byte data[];
}
