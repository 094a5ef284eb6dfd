/*
 * Builds an outgoing packet from a header and PacketElement parts. The bytes are a 16-byte header,
 * a 2-byte little-endian count, a 2-byte little-endian type, then each part's bytes. The length is
 * recomputed from the parts on every call. setHeader must come before finish or toBytes, because
 * both read header.
 */
package com.wellebex.packet;

import java.util.ArrayList;

public final class PacketBuilder
{

    public PacketBuilder()
    {
        finished = false;
        count = 0;
        parts = new ArrayList();
    }

    public final void setHeader(PacketHeader h)
    {
        header = h;
    }

    public final PacketHeader getHeader()
    {
        return header;
    }

    /**
     * Only while count is still 0, for example after setCount(0), is it derived from the body
     * length. For instance, 20 body bytes give ceil(20/8) = 3, or 20 itself for command 3082.
     */
    public final void finish()
    {
        int total = getLength();
        finished = true;
        total -= 20;
        if(count == 0)
            if(header.getCommandId() == 3082)
                count = (short)total;
            else
                count = (short)(int)Math.ceil(total / 8D);
    }

    public final void addPart(PacketElement part)
    {
        // Parts added after finish or markFinished still go into the bytes, but they no longer
        // raise count.
        if(!finished)
            count++;
        parts.add(part);
    }

    public final byte[] toBytes()
    {
        byte data[] = new byte[getLength()];
        System.arraycopy(header.toBytes(), 0, data, 0, 16);
        data[16] = (byte)(count & 0xff);
        data[17] = (byte)(count >> 8 & 0xff);
        data[18] = (byte)(type & 0xff);
        data[19] = (byte)(type >> 8 & 0xff);
        if(parts != null)
        {
            int offset = 20;
            for(int i = 0; i < parts.size(); i++)
            {
                PacketElement e = (PacketElement)parts.get(i);
                // Each part's toBytes must return at least getSize bytes.
                System.arraycopy(e.toBytes(), 0, data, offset, e.getSize());
                offset += e.getSize();
            }

        }
        return data;
    }

    /**
     * 20 bytes of header, count and type, plus the size of every part; for example, two ItemKeys
     * give 20 + 8 + 8 = 36.
     */
    public final int getLength()
    {
        int size;
        if(parts == null)
        {
            size = 20;
        } else
        {
            size = 20;
            for(int i = 0; i < parts.size(); i++)
            {
                PacketElement e = (PacketElement)parts.get(i);
                size += e.getSize();
            }

        }
        return size;
    }

    public final void setCount(short count)
    {
        this.count = count;
    }

    public final void setType(short type)
    {
        this.type = type;
    }

    public final void markFinished()
    {
        finished = true;
    }

     /**
      * 标记组装数据包是否完成
      */
    private boolean finished;
    private PacketHeader header;
    private short count;
    private short type;
    private ArrayList parts;
}
