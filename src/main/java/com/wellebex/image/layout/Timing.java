/*
 * Reads a 12-byte block made of a float ratio and two 4-byte integers, start and end. Only end has
 * a getter.
 */
package com.wellebex.image.layout;

import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class Timing {
	private float ratio;

	private long start;

	private long end;

	public Timing(byte[] packetData, int index) {
		ratio = LittleEndianReader.readFloat(packetData, index);
		index += 4;

		start = LittleEndianReader.readInt(packetData, index);
		index += 4;

		// end is read at the original index plus 8.
		end = LittleEndianReader.readInt(packetData, index);
	}

	public final long getEnd() {
		return end;
	}
}
