/*
 * Decodes one symbol entry: name index, type, section index, value, address, offset, limit and a
 * trailing extra field. The entry is 24 bytes, or 28 when the address takes eight bytes.
 */
package com.wellebex.image.index;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class SymbolEntry {
	private short nameIndex;

	private byte type;

	private byte sectionIndex;

	private long value;

	private long address;

	private long offset;

	private long limit;

	private long extra;

	/**
	 * index must point at the entry's start. The layout is 2+1+1+4 bytes, then 4 or 8 for the
	 * address, then three 4-byte fields, giving 24 or 28.
	 */
	public SymbolEntry(byte[] packetData, int index, boolean xtend) {
		nameIndex = ByteCodec.readShortLittle(packetData, index);
		index += 2;

		type = packetData[index++];
		sectionIndex = packetData[index++];

		value = ByteCodec.readIntLittle(packetData, index);
		index += 4;

		// extended entries carry an 8-byte address
		if (xtend) {
			address = LittleEndianReader.readLong(packetData, index);
			index += 8;
		}
		else {
			address = ByteCodec.readIntLittle(packetData, index);
			index += 4;
		}

		offset = ByteCodec.readIntLittle(packetData, index);
		index += 4;

		limit = ByteCodec.readIntLittle(packetData, index);
		index += 4;

		// The type read from byte 2 is replaced with 1 whenever value exceeds limit.
		if (value > limit) {
			type = 1;
		}

		extra = ByteCodec.readIntLittle(packetData, index);
	}

	public final short getNameIndex() {
		return nameIndex;
	}

	public final long getValue() {
		return value;
	}

	public final long getAddress() {
		return address;
	}

	/**
	 * The symbol tables use this to replace the raw address with a difference from the
	 * neighbouring entry.
	 */
	public final void setAddress(long address) {
		this.address = address;
	}

	public final long getOffset() {
		return offset;
	}

	public final long getLimit() {
		return limit;
	}
}
