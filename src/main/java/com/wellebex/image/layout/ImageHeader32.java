/*
 * Decodes a fixed image header into the shared quote record fields: six 4-byte values, an optional
 * float ratio, two sets of five 8-byte ranges and seven more 4-byte values. After reading, the
 * first range of each set is copied into the shared fields. latest and volume come from the
 * primary set, and high and amount from the secondary set.
 */
package com.wellebex.image.layout;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class ImageHeader32 extends QuoteRecord {
	/**
	 * Both range arrays are sized by this count, and each range takes 8 bytes.
	 */
	private final int sectionCount = 5;

	private long tableOffset;

	private Range[] primaryRanges = new Range[sectionCount];

	private Range[] secondaryRanges = new Range[sectionCount];

	private long symbolOffset;

	private long stringOffset;

	private long indirectOffset;

	private long extRelocOffset;

	private long locRelocOffset;

	private long stringSize;

	public ImageHeader32(byte[] packetData, int index) {
		super();
		code = LittleEndianReader.readInt(packetData, index);
		index += 4;

		market = LittleEndianReader.readInt(packetData, index);
		index += 4;

		prevClose = LittleEndianReader.readInt(packetData, index);
		index += 4;

		open = LittleEndianReader.readInt(packetData, index);
		index += 4;

		timestamp = LittleEndianReader.readUnsignedInt(packetData, index);
		index += 4;

		tableOffset = LittleEndianReader.readUnsignedInt(packetData, index);
		index += 4;

		// The ratio is read on every port except 64, and skipping it shifts all later fields four
		// bytes earlier.
		if (ConnectionManager.getInstance().getPort() != 64) {
			ratio = ByteCodec.readFloatLittle(packetData, index);
			index += 4;
		}

		for (int i = 0; i < primaryRanges.length; i++) {
			primaryRanges[i] = new Range(packetData, index);
			index += 8;
		}

		for (int i = 0; i < secondaryRanges.length; i++) {
			secondaryRanges[i] = new Range(packetData, index);
			index += 8;
		}

		symbolOffset = LittleEndianReader.readInt(packetData, index);
		index += 4;

		stringOffset = LittleEndianReader.readInt(packetData, index);
		index += 4;

		indirectOffset = LittleEndianReader.readInt(packetData, index);
		index += 4;

		extRelocOffset = LittleEndianReader.readUnsignedInt(packetData, index);
		index += 4;

		locRelocOffset = LittleEndianReader.readUnsignedInt(packetData, index);
		index += 4;

		stringSize = LittleEndianReader.readInt(packetData, index);
		index += 4;

		// The widths add up to 24 leading bytes, 4 for the ratio, 80 for the ten ranges and 28 for
		// the last seven values, giving 136, or 0x88. Without the ratio the total is 0x84,
		// matching getRecordLength.
		dealCount = LittleEndianReader.readInt(packetData, index);

		// These assignments rely on both range arrays having been filled above; the long values
		// are narrowed to int.
		high = (int) secondaryRanges[0].getStart();
		amount = (int) secondaryRanges[0].getLength();

		latest = (int) primaryRanges[0].getStart();
		volume = (int) primaryRanges[0].getLength();
	}

	@Override
	public final int getRecordLength() {
		// Port 64 lacks the 4-byte ratio.
		return ConnectionManager.getInstance().getPort() == 64 ? 0x84 : 0x88;
	}

	public final long getTableOffset() {
		return tableOffset;
	}

	public final Range[] getPrimaryRanges() {
		return primaryRanges;
	}

	public final Range[] getSecondaryRanges() {
		return secondaryRanges;
	}

	public final long getSymbolOffset() {
		return symbolOffset;
	}

	public final long getStringOffset() {
		return stringOffset;
	}

	public final long getIndirectOffset() {
		return indirectOffset;
	}

	public final long getLocRelocOffset() {
		return locRelocOffset;
	}
}
