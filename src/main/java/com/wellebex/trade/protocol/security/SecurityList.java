/*
 * Parses a security list reply: a packet header, a short count at byte 16, two more bytes, then
 * 44-byte SecurityEntry records. The public constructor keeps the raw buffer so that toBytes
 * returns the received bytes.
 */
package com.wellebex.trade.protocol.security;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketHeader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public final class SecurityList extends Packet {
    private short count;
    private byte[] raw;

    ArrayList<SecurityEntry> entries;

    public SecurityList(byte[] buffer) throws UnsupportedEncodingException {
        this(buffer, 0);
        this.raw = buffer;
    }

    private SecurityList(byte[] buffer, int offset) throws UnsupportedEncodingException {
        this.header = new PacketHeader(buffer, (byte) 0);

        int i = 0;
        this.count = ByteCodec.readShortLittle(buffer, 16);
        i += 2;
        // The count and the two bytes after it give i = 4, so the first record begins at byte 20.
        i += 2;

        int idx = offset + 16 + i;
        // Entries are limited to the whole records present and never drop below zero; for example,
        // 108 bytes with count 3 gives (108 - 20) / 44 = 2.
        int available = Math.max(0, Math.min(this.count, (buffer.length - idx) / 44));

        this.entries = new ArrayList<>(available);

        for (i = 0; i < available; i++) {
            SecurityEntry entry = new SecurityEntry(buffer, idx);
            idx += 44;

            this.entries.add(entry);
        }

    }


    public final ArrayList<SecurityEntry> getEntries() {
        return this.entries;
    }


    @Override
    public final byte[] toBytes() {
        return this.raw;
    }
}
