/*
 * One 20-byte entry made of an 8-byte ItemKey and three little-endian floats, of which price is
 * the last.
 */
package com.wellebex.protocol.packet.body;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.packet.ItemKey;

public final class PriceLevel {
    public PriceLevel(byte msg[], int offset) {
        code = new ItemKey(msg, offset);
        // The key takes up 8 bytes.
        int pos = offset + 8;
        open = ByteCodec.readFloatLittle(msg, pos);
        pos += 4;
        high = ByteCodec.readFloatLittle(msg, pos);
        pos += 4;
        price = ByteCodec.readFloatLittle(msg, pos);
    }

    public final float getPrice() {
        return price;
    }

    public final boolean matches(ItemKey target) {
        return code != null && target != null && code.sameAs(target);
    }

    private ItemKey code;
    private float open;
    private float high;
    private float price;
}
