/*
 * Contract for pieces written into packets: toBytes must return at least getSize bytes, which
 * builders copy at fixed offsets.
 */
package com.wellebex.packet;

public interface PacketElement
{
    byte[] toBytes();

    int getSize();
}
