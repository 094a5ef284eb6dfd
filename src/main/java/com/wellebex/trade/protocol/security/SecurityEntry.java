/*
 * Decodes one 44-byte security record: a name of up to 24 zero-terminated bytes, an 8-byte
 * ItemKey, then price, volume and amount as little-endian ints. SecurityList steps through the
 * records at this size.
 */
package com.wellebex.trade.protocol.security;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.packet.ItemKey;

import java.io.UnsupportedEncodingException;

public final class SecurityEntry {
    private ItemKey header;
    private int price;
    private int volume;
    private int amount;
    private String name;
    private String encoding;

    public SecurityEntry(byte[] buffer, int offset) throws UnsupportedEncodingException {
        // parse decodes the name with this encoding, so it must be assigned before the call.
        encoding = "UTF-8";
        parse(buffer, offset);
    }

    public final ItemKey getHeader() {
        return header;
    }

    private void parse(byte[] buffer, int offset) throws UnsupportedEncodingException {
        int i = 0;
        for (i = 0; i < 24 && buffer[offset + i] != 0; i++) {
        }
        this.name = new String(buffer, offset, i, encoding);
        // The key always starts 24 bytes in, whatever the name's actual length.
        int idx = offset + 24;
        this.header = new ItemKey(buffer, idx);
        idx += 8;

        this.price = ByteCodec.readIntLittle(buffer, idx);
        idx += 4;

        this.volume = ByteCodec.readIntLittle(buffer, idx);
        idx += 4;

        this.amount = ByteCodec.readIntLittle(buffer, idx);
    }
}
