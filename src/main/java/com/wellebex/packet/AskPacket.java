/*
 * Bundles several PacketBuilder payloads into one request. The bytes are a 16-byte header, a
 * 2-byte little-endian part count, one 2-byte little-endian length per part, then the parts' bytes
 * in order. addPart keeps parts, count, sizes and totalLength in step, and toBytes lays them out
 * in that order.
 */
package com.wellebex.packet;

import java.util.ArrayList;

public final class AskPacket
{

    public AskPacket()
    {
        header = new PacketHeader();
        header.setCommandId(36862);
        parts = new ArrayList();
        count = 0;
        sizes = new ArrayList();
        // Starts at 20, two more than the 18 bytes of header and count. For example, one 10-byte
        // part gives a 32-byte buffer whose last two bytes stay zero.
        totalLength = 20;
    }

    public final void addPart(PacketBuilder pd)
    {
        parts.add(pd);
        count++;
        short size = (short)pd.getLength();
        // Each part adds 2 bytes for its length entry plus its own length.
        totalLength++;
        totalLength++;
        sizes.add(new Short(size));
        totalLength += size;
    }

    public final byte[] toBytes()
        throws Exception
    {
        if(parts.size() <= 0)
            throw new Exception("AskData is not initialized.");
        if(count <= 0)
        {
            count = (short)parts.size();
            for(int i = 0; i < parts.size(); i++)
            {
                PacketBuilder b = (PacketBuilder)parts.get(i);
                totalLength += b.getLength();
            }

        }
        byte data[] = new byte[totalLength];
        // Copies exactly 16 bytes, the size PacketHeader.toBytes produces.
        System.arraycopy(header.toBytes(), 0, data, 0, 16);
        data[16] = (byte)(count & 0xff);
        data[17] = (byte)(count >> 8 & 0xff);
        int offset = 18;
        for(int i = 0; i < sizes.size(); i++)
        {
            int s = ((Short)sizes.get(i)).shortValue();
            data[offset++] = (byte)(s & 0xff);
            data[offset++] = (byte)(s >> 8 & 0xff);
        }

        for(int i = 0; i < parts.size(); i++)
        {
            PacketBuilder b = (PacketBuilder)parts.get(i);
            // Copies the part's current getLength(), which matches the recorded size only if the
            // part has not changed since addPart.
            System.arraycopy(b.toBytes(), 0, data, offset, b.getLength());
            offset += b.getLength();
        }

        return data;
    }

    private PacketHeader header;
    private short count;
    private ArrayList sizes;
    private ArrayList parts;
    private int totalLength;
}
