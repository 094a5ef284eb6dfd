/*
 * Builds a little-endian message body: a 16-byte header, the 8-byte encoding of each item key,
 * then a 2-byte length and a raw data block. The setters fill the header fields, and the code and
 * data setters also store their counts. getSize uses those counts to size the output, and toBytes
 * writes them into the header and the length prefix.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;

import java.util.ArrayList;
import java.util.List;

public final class PacketPayload implements PacketElement
{
    public final void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public final void setVersion(short version) {
        this.version = version;
    }

    public final void setChannel(short channel) {
        this.channel = channel;
    }

    public final void setType(byte type) {
        this.type = type;
    }

    public final void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public final void setCodes(List<ItemKey> codes) {

        if (codes != null) {
            this.codes = codes;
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

    public final void setData(byte[] data) {
        if (data != null) {
            this.data = data;
            dataLength = (short) this.data.length;
        }
    }

    @Override
    public final int getSize()
    {
        // 16 header bytes plus the 2-byte data length. Example: 1 key and 5 data bytes give 8 + 18
        // + 5 = 31.
        int length = codeCount * 8 + 16 + 2;

        if (data != null) {
            length += data.length;
        }

        return length;
    }

    @Override
    public final byte[] toBytes()
    {
        byte[] content = new byte[getSize()];

        // Each multi-byte field is written low byte first. Only the low 16 bits of messageId fit
        // its two bytes, so 0x12345 is written as 0x45, 0x23.
        content[0] = (byte)(messageId & 0xff);
        content[1] = (byte)((messageId >> 8) & 0xff);

        content[2] = (byte)(version & 0xff);
        content[3] = (byte)((version >> 8) & 0xff);

        content[4] = (byte)(channel & 0xff);
        content[5] = (byte)((channel >> 8) & 0xff);

        content[6] = (byte)(type & 0xff);
        content[7] = (byte)(flags & 0xff);

        content[8] = (byte)(count & 0xff);
        content[9] = (byte)((count >> 8) & 0xff);

        // The timestamp alone takes four bytes, at offsets 10 to 13.
        content[10] = (byte)(timestamp & 0xff);
        content[11] = (byte)((timestamp >> 8) & 0xff);
        content[12] = (byte)((timestamp >> 16) & 0xff);
        content[13] = (byte)((timestamp >> 24) & 0xff);

        content[14] = (byte)(codeCount & 0xff);
        content[15] = (byte)((codeCount >> 8) & 0xff);

        int offset = 16;
        // Keys start right after the header, and only the first 8 bytes of each encoding are
        // copied.
        for (int i = 0; codeCount > 0 && i < codeCount; i++) {
            System.arraycopy(codes.get(i).toBytes(), 0, content, offset, 8);
            offset += 8;
        }

        // The offset is now 16 + 8 * codeCount. The length prefix goes here and the data follows
        // it; the prefix matches data.length because setData sets both.
        content[offset++] = (byte)(dataLength & 0xff);
        content[offset++] = (byte)((dataLength >> 8) & 0xff);

        if (data != null && data.length > 0) {
            System.arraycopy(data, 0, content, offset, data.length);
        }

        return content;
    }

    private int messageId;
    private short version;
    private short channel;
    private byte type;
    private byte flags;
    private short count;
    private int timestamp;

    private short codeCount;
    private List<ItemKey> codes;

    private short dataLength;
    private byte[] data;
}
