/*
 * Serializes a length-prefixed data block, then fixed header fields, then a list of short values,
 * all into one byte array. Each setter stores a field. setData and setShortList also store the
 * matching length or count, which toBytes writes into the output and getSize uses to predict the
 * output length. The byte order of multi-byte fields is whatever ByteCodec produces.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.packet.PacketElement;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ExtendedRecord implements PacketElement
{
    @Override
    public final int getSize()
    {
        // The fixed part is 24 bytes: a 2-byte length prefix, then code 2, sequence 4, market 2,
        // count 2, kind 1, flag 1, codeCount 2 and timestamp 8. Example: 10 data bytes and 3
        // shorts give 10 + 24 + 6 = 40.
        int length = dataLength + 2 + 2 + 4 + 2 + 2 + 1 + 1 + 2 + 8;

        for (int i = 0; i < this.codeCount; i++) {
            length += 2;
        }

        return length;
    }

    @Override
    public final byte[] toBytes()
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // write(byte[]) is inherited from OutputStream and declares IOException, so Java requires
        // this catch even though the stream only grows in memory.
        try {

            stream.write(ByteCodec.shortToBytes(dataLength));

            if (data != null && data.length > 0) {
                stream.write(data);
            }

            stream.write(ByteCodec.shortToBytes(code));

            stream.write(ByteCodec.intToBytes(sequence));

            stream.write(ByteCodec.shortToBytes(market));
            stream.write(ByteCodec.shortToBytes(count));

            // write(int) keeps only the low 8 bits, so kind and flag take one byte each.
            stream.write(kind);
            stream.write(flag);

            stream.write(ByteCodec.shortToBytes(codeCount));

            stream.write(ByteCodec.longToBytes(timestamp));

            for (Short value : this.shortList) {
                stream.write(ByteCodec.shortToBytes(value.shortValue()));
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return stream.toByteArray();
    }

    public final void setData(byte[] data) {
        if (data != null) {
            this.data = data;
            dataLength = (short) this.data.length;
        }
    }

    public final void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public final void setMarket(short market) {
        this.market = market;
    }

    public final void setCount(short count) {
        this.count = count;
    }

    public final void setKind(byte kind) {
        this.kind = kind;
    }

    /**
     * The flag can only be raised to 1; nothing here sets it back to 0.
     */
    public final void setFlag() {
        this.flag = 1;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setShortList(List<Short> shortList) {
        if (shortList != null) {
            this.shortList = shortList;
            codeCount = (short) shortList.size();
        }
    }

    private short dataLength;
    private byte[] data;

    private short code;
    private int sequence;

    private short market;
    private short count;
    private byte kind;
    private byte flag;
    private short codeCount;
    private long timestamp;

    private List<Short> shortList = new ArrayList<Short>();
}
