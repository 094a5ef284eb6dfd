/*
 * Reads a 28-byte record of seven consecutive little-endian ints. The first six (code, market,
 * prevClose, open, latest and high) fill the QuoteRecord fields, and the last fills extraFlag. No
 * length check is made before the reads.
 */
package com.wellebex.image.layout;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

public final class SummaryData extends QuoteRecord {
	private int extraFlag;

	public SummaryData(byte srcdata[], int aOffset) {
		int currentOffset = aOffset;
		code = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		market = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		prevClose = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		open = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		latest = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		high = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		extraFlag = ByteCodec.readIntLittle(srcdata, currentOffset);
	}

	@Override
	public final int getRecordLength() {
		// Seven 4-byte fields: 7 × 4 = 28.
		return 28;
	}
}
