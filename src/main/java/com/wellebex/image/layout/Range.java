/*
 * Reads an eight-byte pair of unsigned 32-bit values, a start and a length, and also exposes them
 * as price and quantity.
 */
package com.wellebex.image.layout;

import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class Range {
	private long start;

	private long length;

	public Range(byte[] packetData, int index) {
		start = LittleEndianReader.readUnsignedInt(packetData, index);
		// The length sits four bytes after the start, and both are held as long so the unsigned
		// range fits.
		length = LittleEndianReader.readUnsignedInt(packetData, index + 4);
	}

	public final long getStart() {
		return start;
	}

	public final long getLength() {
		return length;
	}

	/** 价格，即起始值 */
	public final long getPrice() {
		return start;
	}

	/** 数量，即长度值 */
	public final long getQuantity() {
		return length;
	}
}
