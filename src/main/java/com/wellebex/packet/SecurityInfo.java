/*
 * Decodes one length-prefixed security record from a byte buffer at a given offset, and toBytes
 * writes it back. The constructor walks a running index over fixed integer and char fields, three
 * strings each preceded by a one-byte length, and trailing integers; toBytes emits the same fields
 * in the same order. Both directions share the leading length value: it sizes the output array and
 * is what getSize reports.
 */
package com.wellebex.packet;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class SecurityInfo implements PacketElement {
	/**
	 * Record size from the first two bytes; it stays 0 when the buffer is too short, and any
	 * non-positive value read stops parsing.
	 */
	public short length = 0;
	private int code;
	private int serial;
	private int reserve;
	private int count;
	private char market;
	private char type;
	private String name;
	private String alias;
	private int index;
	private String remark;
	private int flags;
	private int limit;
	private int extra;

	public SecurityInfo(byte[] data, int offset) {
		// A buffer this short leaves every field at its default, with all three strings null.
		if (data == null || data.length < offset + 39)
			return;

		// 2
		length = ByteCodec.readShortLittle(data, offset);
		if (length <= 0)
			return;
		int idx = offset + 2;

		// 4
		code = ByteCodec.readIntLittle(data, idx);
		idx += 4;
		// 4
		serial = ByteCodec.readIntLittle(data, idx);
		idx += 4;
		// 4
		reserve = ByteCodec.readIntLittle(data, idx);
		idx += 4;
		// 4
		count = ByteCodec.readIntLittle(data, idx);
		idx += 4;
		// 2
		market = LittleEndianReader.readChar(data, idx);
		idx += 2;
		// 2
		type = LittleEndianReader.readChar(data, idx);
		idx += 2;

		int len;

		// 1
		len = data[idx++];
		if (len > 0) {
			name = ByteCodec.decodeString(data, idx, len);
		}
		idx += len;

		// 1
		len = data[idx++];
		if (len > 0) {
			alias = ByteCodec.decodeString(data, idx, len);
		}
		idx += len;

		// 4
		index = ByteCodec.readIntLittle(data, idx);
		idx += 4;

		// 1
		len = data[idx++];
		if (len > 0) {
			remark = ByteCodec.decodeString(data, idx, len);
		}
		idx += len;

		// 4
		flags = ByteCodec.readIntLittle(data, idx);
		idx += 4;
		// 4
		limit = ByteCodec.readIntLittle(data, idx);
		idx += 4;
		// 4
		extra = ByteCodec.readIntLittle(data, idx);
	}

	public final int getSerial() {
		return this.serial;
	}

	public final char getType() {
		return this.type;
	}

	public final String getName() {
		return this.name;
	}

	public final String getAlias() {
		return this.alias;
	}

	public final int getIndex() {
		return this.index;
	}

	@Override
	public final byte[] toBytes() {
		// The array is sized from length, so the fields written below must together fit within
		// that value.
		byte[] ret = new byte[length];
		int idx = 0;
		// Null strings are written as empty with a zero length byte, which the constructor reads
		// back as null.
		String name = this.name == null ? "" : this.name;
		String alias = this.alias == null ? "" : this.alias;
		String remark = this.remark == null ? "" : this.remark;

		// 2
		System.arraycopy(ByteCodec.shortToBytes(length), 0, ret, idx, 2);
		idx += 2;

		// 4
		System.arraycopy(ByteCodec.intToBytes(code), 0, ret, idx, 4);
		idx += 4;
		// 4
		System.arraycopy(ByteCodec.intToBytes(serial), 0, ret, idx, 4);
		idx += 4;
		// 4
		System.arraycopy(ByteCodec.intToBytes(reserve), 0, ret, idx, 4);
		idx += 4;
		// 4
		System.arraycopy(ByteCodec.intToBytes(count), 0, ret, idx, 4);
		idx += 4;
		// 2
		System.arraycopy(ByteCodec.charToBytes(market), 0, ret, idx, 2);
		idx += 2;
		// 2
		System.arraycopy(ByteCodec.charToBytes(type), 0, ret, idx, 2);
		idx += 2;

		// 1
		System.arraycopy(ByteCodec.intToBytes(name.getBytes().length), 0, ret, idx, 1);
		++idx;
		System.arraycopy(name.getBytes(), 0, ret, idx, name.getBytes().length);
		idx += name.getBytes().length;

		// 1
		System.arraycopy(ByteCodec.intToBytes(alias.getBytes().length), 0, ret, idx, 1);
		++idx;
		System.arraycopy(alias.getBytes(), 0, ret, idx, alias.getBytes().length);
		idx += alias.getBytes().length;

		// 4
		System.arraycopy(ByteCodec.intToBytes(index), 0, ret, idx, 4);
		idx += 4;

		// 1
		System.arraycopy(ByteCodec.intToBytes(remark.getBytes().length), 0, ret, idx, 1);
		++idx;
		System.arraycopy(remark.getBytes(), 0, ret, idx, remark.getBytes().length);
		idx += remark.getBytes().length;

		// 4
		System.arraycopy(ByteCodec.intToBytes(flags), 0, ret, idx, 4);
		idx += 4;
		// 4
		System.arraycopy(ByteCodec.intToBytes(limit), 0, ret, idx, 4);
		idx += 4;
		// 4
		System.arraycopy(ByteCodec.intToBytes(extra), 0, ret, idx, 4);

		return ret;
	}

	@Override
	public final int getSize() {
		return length;
	}

	public final int getCode() {
		return code;
	}

	public final int getFlags() {
		return flags;
	}
}
