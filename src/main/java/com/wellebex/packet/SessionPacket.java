/*
 * Parses a session reply: the standard 16-byte header followed by a session id read from byte 16.
 * There is no length check first, so callers must pass an array that holds the session id.
 */
package com.wellebex.packet;

import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class SessionPacket extends Packet
{

    public SessionPacket(byte data[])
    {
        this(data, (byte)0);
        // Needed because the private constructor implicitly runs Packet(), which sets data to
        // null.
        super.data = data;
    }

    private SessionPacket(byte data[], byte b)
    {
        sessionId = 0L;
        header = new PacketHeader(data, (byte)0);
        sessionId = LittleEndianReader.readInt(data, 16);
    }

    public final long getSessionId()
    {
        return sessionId;
    }

    public static short headerSize = 20;
    private long sessionId;

}
