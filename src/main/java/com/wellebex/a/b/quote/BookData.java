/*
 * Parses an order-book packet into its packet header and a SectionTable read from byte 16, which
 * getLevels returns; the dummy byte only selects the private constructor.
 */
package com.wellebex.a.b.quote;

import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketHeader;

public final class BookData extends Packet {

    private SectionTable levels;

    public BookData(byte[] data) {
        this(data, (byte) 0);
    }

    private BookData(byte[] data, byte dummy) {
        header = new PacketHeader(data, (byte) 0);

        levels = new SectionTable(data, 16);
    }

    public final SectionTable getLevels() {
        return levels;
    }

}
