/*
 * Reads a 20-byte trailer: a 4-byte timestamp, a 4-byte checksum and a 12-byte Timing block
 * starting eight bytes in.
 */
package com.wellebex.image.layout;

import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class Trailer {
	private long timestamp;

	private long checksum;

	private Timing metadata;

	public Trailer(byte[] packetData, int index) {
		timestamp = LittleEndianReader.readInt(packetData, index);
		index += 4;

		// checksum is only stored, since no getter returns it.
		checksum = LittleEndianReader.readInt(packetData, index);
		index += 4;

		metadata = new Timing(packetData, index);
	}

	public final long getTimestamp() {
		return timestamp;
	}

	public final Timing getMetadata() {
		return metadata;
	}
}
