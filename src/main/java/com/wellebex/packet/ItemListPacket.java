/*
 * Parses a list reply. After the 16-byte header come a little-endian short entry count, a flag
 * byte and an entry-size byte, with entries starting at byte 20. Only flag 0 is decoded; any other
 * flag leaves items null. findItem then searches the parsed entries by name and type.
 */
package com.wellebex.packet;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;

public final class ItemListPacket extends Packet
{

    public ItemListPacket(byte data[])
    {
        super(data);
        items = null;
        if(data == null || data.length < 20)
            return;
        count = ByteCodec.readShortLittle(data, 16);
        flag = data[18];
        if(flag == 0)
        {
            entrySize = data[19];
            items = new ArrayList();
            int offset = 20;
            // Entries lie entrySize + 8 bytes apart, while each ItemEntry reads 24 bytes; for
            // example, entrySize 16 gives a stride of 24.
            int size = entrySize + 8;
            for(int i = 0; i < count; i++)
            {
                // Stops when fewer than 24 bytes remain, so the list may hold fewer than count
                // entries.
                if(offset < 0 || offset + 24 > data.length)
                    break;
                items.add(new ItemEntry(data, offset));
                offset += size;
            }

        }
    }

    public final ArrayList getItems()
    {
        return items;
    }

        /**
         * 查找与指定键相同的项
         */
    public final ItemEntry findItem(ItemKey newKey)
    {
        // Returns null both when nothing was parsed and when no entry matches.
        if(items == null){
            return null;
    	}
        for(int i = 0; i < items.size(); i++)
        {
            ItemEntry entry = (ItemEntry)items.get(i);
            if(entry.key.sameAs(newKey))
                return entry;
        }

        return null;
    }

    private ArrayList items;
    private short count;
    private byte flag;
    private byte entrySize;
}
