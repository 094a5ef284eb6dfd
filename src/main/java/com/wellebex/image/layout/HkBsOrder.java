/*
 * Reads 40 bytes of little-endian data from a given offset as ten unsigned 32-bit values. The
 * first five fill bidPrices and the next five fill askPrices, each stored as a Long.
 */
package com.wellebex.image.layout;

import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class HkBsOrder {
	private Long[] bidPrices;
	private Long[] askPrices;

	public HkBsOrder(byte srcdata[], int aOffset) throws Exception {
		int currentOffset = aOffset;
		bidPrices = new Long[5];
		askPrices = new Long[5];
		// Fails before any read if fewer than 40 bytes remain, e.g. offset 88 needs an array of at
		// least 128 bytes.
		if (srcdata.length < currentOffset + 40)
			throw new Exception("Can't Constructs HKBSOrder Object");

		for (int i = 0; i < 5; i++) {
			bidPrices[i] = LittleEndianReader.readUnsignedInt(srcdata, currentOffset);
			currentOffset += 4;
		}

		for (int i = 0; i < 5; i++) {
			askPrices[i] = LittleEndianReader.readUnsignedInt(srcdata, currentOffset);
			currentOffset += 4;
		}
	}
}
