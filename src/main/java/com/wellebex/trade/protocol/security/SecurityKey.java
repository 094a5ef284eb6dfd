/*
 * Encodes four fields into an 8-byte little-endian key, low byte first for each. id is an int, but
 * only its low 16 bits are written; for example, id 0x12345 yields bytes 0x45, 0x23.
 */
package com.wellebex.trade.protocol.security;

import com.wellebex.packet.PacketElement;

public final class SecurityKey implements PacketElement {
    private int id;
    private short kind;
    private short market;
    private short status;

    @Override
    public final int getSize() {
        return 8;
    }

    @Override
    public final byte[] toBytes() {
        byte[] data = new byte[8];
        data[0] = (byte) (id & 0xFF);
        data[1] = (byte) (id >> 8 & 0xFF);

        data[2] = (byte) (kind & 0xFF);
        data[3] = (byte) (kind >> 8 & 0xFF);

        data[4] = (byte) (market & 0xFF);
        data[5] = (byte) (market >> 8 & 0xFF);

        data[6] = (byte) (status & 0xFF);
        data[7] = (byte) (status >> 8 & 0xFF);

        return data;
    }
}
