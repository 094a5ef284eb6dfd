package com.wellebex.a.b.stockcomp;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

public class StockCompInfo
implements PacketElement {
    private short type;
    private short subType;
    private int index;
    private short minValue;
    private short maxValue;
    private ItemKey codeInfo;

    public final void setIndex(int index) {
        this.index = index;
    }

    /**
     * Despite its name, this sets minValue; type is never assigned and serializes as zero.
     */
    public final void setType(short minValue) {
        this.minValue = minValue;
    }

    /**
     * Despite its name, this sets maxValue; subType stays zero.
     */
    public final void setSubType(short maxValue) {
        this.maxValue = maxValue;
    }

    public final void setCodeInfo(ItemKey codeInfo) {
        this.codeInfo = codeInfo;
    }

    @Override
    public int getSize() {
        return 20;
    }

    @Override
    public byte[] toBytes() {
        if (this.codeInfo == null) {
            throw new NullPointerException("CodeInfo not initialized");
        }
        // Layout is type, subType, index, minValue, maxValue, then the 8-byte key, for 20 bytes,
        // with the shorts little-endian.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)(this.type & 0xFF);
        bytes[1] = (byte)(this.type >> 8 & 0xFF);
        bytes[2] = (byte)(this.subType & 0xFF);
        bytes[3] = (byte)(this.subType >> 8 & 0xFF);
        System.arraycopy(ByteCodec.intToBytes(this.index), 0, bytes, 4, 4);
        bytes[8] = (byte)(this.minValue & 0xFF);
        bytes[9] = (byte)(this.minValue >> 8 & 0xFF);
        bytes[10] = (byte)(this.maxValue & 0xFF);
        bytes[11] = (byte)(this.maxValue >> 8 & 0xFF);
        System.arraycopy(this.codeInfo.toBytes(), 0, bytes, 12, 8);
        return bytes;
    }
}
