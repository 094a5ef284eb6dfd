/*
 * Packet element encoding an item key with a short type and two ints into 18 bytes: key at 0, type
 * at 8, index at 10 and flags at 14.
 */
package com.wellebex.a.b.stockcomp;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

public final class StockCompEntry
implements PacketElement {
    private ItemKey codeInfo;
    private short type;
    private int index;
    private int flags;

    @Override
    public final int getSize() {
        return 18;
    }

    @Override
    public final byte[] toBytes() {
        int len = 8;
        byte[] bytes = new byte[this.getSize()];
        // A key must be set first, otherwise codeInfo.toBytes() throws a NullPointerException.
        System.arraycopy(this.codeInfo.toBytes(), 0, bytes, 0, len);
        System.arraycopy(ByteCodec.shortToBytes(this.type), 0, bytes, len, 2);
        System.arraycopy(ByteCodec.intToBytes(this.index), 0, bytes, len += 2, 4);
        System.arraycopy(ByteCodec.intToBytes(this.flags), 0, bytes, len += 4, 4);
        return bytes;
    }

    public final void setCodeInfo(ItemKey codeInfo) {
        this.codeInfo = codeInfo;
    }

    public final void setType(short type) {
        this.type = type;
    }
}
