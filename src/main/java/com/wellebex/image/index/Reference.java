/*
 * Serializes a 12-byte reference record: the bytes of an item key, then a four-byte offset written
 * right after them.
 */
package com.wellebex.image.index;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

public final class Reference implements PacketElement {
	private ItemKey header;

	private int offset;

	@Override
	public final int getSize() {
		return 12;
	}

	@Override
	public final byte[] toBytes() {
		// The array is fixed at 12 bytes, so the offset lands at bytes 8 to 11 only when the key's
		// size is 8. setHeader must be called before this.
		byte[] bytes = new byte[getSize()];
		System.arraycopy(header.toBytes(), 0, bytes, 0, header.getSize());
		int index = header.getSize();
		System.arraycopy(ByteCodec.intToBytes(offset), 0, bytes, index, 4);

		return bytes;
	}

	public final void setHeader(ItemKey header) {
		this.header = header;
	}

	public final void setOffset(int offset) {
		this.offset = offset;
	}
}
