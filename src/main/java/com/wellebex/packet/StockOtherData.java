/*
 * Parses a block of little-endian trading statistics from a buffer at an offset. It chooses
 * between 32-bit and 64-bit encodings for the three volume fields, and the values are read back
 * only through getters.
 */
package com.wellebex.packet;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class StockOtherData {
	private int sessionId;
	private short status;
	private long openVolume;
	private long closeVolume;
	private long totalAmount;
	private byte flag;
	private int sequence;
	private int rank;

	public StockOtherData() {
		super();
	}

	public StockOtherData(byte[] buffer, int offset, boolean forceInt64) throws Exception {
		super();
		// At least 24 bytes past offset are required; otherwise a checked Exception is thrown
		// before any field is set.
		if (buffer.length < offset + 24)
			throw new Exception("Can't Construct StockOtherData Object");
		int idx = offset;
		// sessionId comes from a two-byte field widened to int.
		sessionId = ByteCodec.readShortLittle(buffer, idx);
		idx += 2;
		status = ByteCodec.readShortLittle(buffer, idx);
		idx += 2;
		// With forceInt64 the three counters take 8 bytes each, which moves the later fields 12
		// bytes further. Without it, each 32-bit value is widened to long, and the whole block
		// spans 2+2+12+4+4 = 24 bytes.
		if (forceInt64) {
			openVolume = LittleEndianReader.readLong(buffer, idx);
			idx += 8;
			closeVolume = LittleEndianReader.readLong(buffer, idx);
			idx += 8;
			totalAmount = LittleEndianReader.readLong(buffer, idx);
			idx += 8;
		} else {
			openVolume = ByteCodec.readIntLittle(buffer, idx);
			idx += 4;
			closeVolume = ByteCodec.readIntLittle(buffer, idx);
			idx += 4;
			totalAmount = ByteCodec.readIntLittle(buffer, idx);
			idx += 4;
		}
		// The flag byte overlaps the start of the sequence field.
		flag = buffer[idx];
		sequence = ByteCodec.readIntLittle(buffer, idx);
		idx += 4;
		rank = ByteCodec.readIntLittle(buffer, idx);
	}

	public final int getSessionId() {
		return sessionId;
	}

	public final long getOpenVolume() {
		return openVolume;
	}

	public final long getCloseVolume() {
		return closeVolume;
	}

	public final long getTotalAmount() {
		return totalAmount;
	}
}
