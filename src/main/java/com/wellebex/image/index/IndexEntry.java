/*
 * Serializes a fixed 16-byte index record: four shorts at offsets 0, 2, 4 and 6, then eight bytes
 * of an item key at offsets 8 to 15.
 */
package com.wellebex.image.index;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

public final class IndexEntry implements PacketElement {
	/**
	 * Kind, flags, index and count have no setters, so toBytes always writes -1 for each of them.
	 */
	private short kind = -1;

	private short flags = -1;

	private short index = -1;

	private short count = -1;

	private ItemKey header;

	@Override
	public final byte[] toBytes() {
		byte[] bytes = new byte[16];
		System.arraycopy(ByteCodec.shortToBytes(kind), 0, bytes, 0, 2);
		System.arraycopy(ByteCodec.shortToBytes(flags), 0, bytes, 2, 2);
		System.arraycopy(ByteCodec.shortToBytes(index), 0, bytes, 4, 2);
		System.arraycopy(ByteCodec.shortToBytes(count), 0, bytes, 6, 2);

		// setHeader must be called first, and only the first eight bytes of the key's encoding are
		// copied.
		System.arraycopy(header.toBytes(), 0, bytes, 8, 8);

		return bytes;
	}

	@Override
	public final int getSize() {
		return 16;
	}

	public final void setHeader(ItemKey header) {
		this.header = header;
	}
}
