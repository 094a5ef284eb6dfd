/*
 * Serializes a header record whose shorts are written low byte first: magic, cpuType, fileType, a
 * flag byte, a 4-byte reserved value and a command count. Any item keys follow from offset 16.
 * With no key list the record is a fixed 24 bytes.
 */
package com.wellebex.image.table;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;

public final class RawHeader implements PacketElement {
	private short magic;

	private short cpuType;

	private short fileType;

	private byte flags;

	private int reserved;

	private short commandCount;

	ArrayList<ItemKey> headers = null;

	@Override
	public final int getSize() {
		// With keys, the size is 16 plus each key's size, so two 8-byte keys give 32. Without keys
		// it is 24, leaving bytes 14 to 23 zero.
		if (headers != null) {
			int sz = 0x10;
			for (int i = 0; i < headers.size(); i++) {
				sz += headers.get(i).getSize();
			}
			return sz;
		}
		else {
			return 24;
		}
	}

	@Override
	public final byte[] toBytes() {
		// Bytes 7, 14 and 15 are never written and stay zero from array creation.
		byte[] bytes = new byte[getSize()];
		// begin:2
		bytes[0] = (byte) (magic & 0xff);
		bytes[1] = (byte) ((magic >> 8) & 0xff);

		// begin:2
		bytes[2] = (byte) (cpuType & 0xff);
		bytes[3] = (byte) ((cpuType >> 8) & 0xff);

		// begin:2
		bytes[4] = (byte) (fileType & 0xff);
		bytes[5] = (byte) ((fileType >> 8) & 0xff);

		// begin:1
		bytes[6] = flags;

		// begin:1 ignore

		// begin:4
		System.arraycopy(ByteCodec.intToBytes(reserved), 0, bytes, 8, 4);

		// begin:2
		bytes[12] = (byte) (commandCount & 0xff);
		bytes[13] = (byte) ((commandCount >> 8) & 0xff);

		// begin:2 ignore
		if (headers != null) {
			int sz = 0x10;
			for (int i = 0; i < headers.size(); i++) {
				ItemKey elem = headers.get(i);
				System.arraycopy(elem.toBytes(), 0, bytes, sz, elem.getSize());
				sz += elem.getSize();
			}
			return bytes;
		}
		else {
			return bytes;
		}
	}
}
