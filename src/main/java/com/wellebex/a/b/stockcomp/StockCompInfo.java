package com.wellebex.a.b.stockcomp;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

public class StockCompInfo
implements PacketElement {
    private short type;
    private short subType;
    private int index;
    private short barCount;
    private short period;
    private ItemKey codeInfo;

    public final void setIndex(int index) {
        this.index = index;
    }

    /**
     * The number of bars asked for; type is never assigned and serializes as zero.
     */
    public final void setBarCount(short barCount) {
        this.barCount = barCount;
    }

    /**
     * The bar period code; subType stays zero.
     */
    public final void setPeriod(short period) {
        this.period = period;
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
        // Layout is type, subType, index, barCount, period, then the 8-byte key, for 20 bytes,
        // with the shorts little-endian.
        byte[] bytes = new byte[20];
        bytes[0] = (byte)(this.type & 0xFF);
        bytes[1] = (byte)(this.type >> 8 & 0xFF);
        bytes[2] = (byte)(this.subType & 0xFF);
        bytes[3] = (byte)(this.subType >> 8 & 0xFF);
        System.arraycopy(ByteCodec.intToBytes(this.index), 0, bytes, 4, 4);
        bytes[8] = (byte)(this.barCount & 0xFF);
        bytes[9] = (byte)(this.barCount >> 8 & 0xFF);
        bytes[10] = (byte)(this.period & 0xFF);
        bytes[11] = (byte)(this.period >> 8 & 0xFF);
        System.arraycopy(this.codeInfo.toBytes(), 0, bytes, 12, 8);
        return bytes;
    }
}
