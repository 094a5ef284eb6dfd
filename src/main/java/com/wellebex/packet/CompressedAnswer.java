/*
 * Parses a reply that carries a list of byte blocks. After the 16-byte header comes a
 * little-endian short block count, then one little-endian short length per block, then the blocks
 * back to back. Bad counts or lengths truncate the list rather than throw.
 */
package com.wellebex.packet;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;

public final class CompressedAnswer extends Packet
{

    public CompressedAnswer(byte bs[])
    {
        super(bs);
        blocks = null;
        // Fewer than 18 bytes leaves blocks null, which getBlockCount reports as -1 and getBlock
        // as an exception.
        if(bs == null || bs.length < 18)
            return;
        short num = ByteCodec.readShortLittle(bs, 16);
        int offset = 18;
        // A negative count, or a length table past the end, gives an empty list; for example, 3
        // blocks need bytes 18 to 23, so a 22-byte array yields none.
        if(num < 0 || offset + num * 2 > bs.length)
            num = 0;
        blocks = new ArrayList(num);
        short sizes[] = new short[num];
        for(int i = 0; i < num; i++)
        {
            sizes[i] = ByteCodec.readShortLittle(bs, offset);
            offset += 2;
        }

        for(int i = 0; i < sizes.length; i++)
        {
            // Stops at the first negative or overflowing length and keeps the blocks already read.
            if(sizes[i] < 0 || offset + sizes[i] > bs.length)
                break;
            byte data[] = new byte[sizes[i]];
            System.arraycopy(bs, offset, data, 0, sizes[i]);
            blocks.add(data);
            offset += sizes[i];
        }

    }

    public final int getBlockCount()
    {
        return blocks != null ? blocks.size() : -1;
    }

    public final byte[] getBlock(int i)
        throws Exception
    {
        if(blocks == null)
            throw new Exception("CompAnsData types : null");
        if(blocks.size() <= i)
            throw new Exception("CompAnsData types size() <= index");
        else
            return (byte[])blocks.get(i);
    }

    private ArrayList blocks;
}
