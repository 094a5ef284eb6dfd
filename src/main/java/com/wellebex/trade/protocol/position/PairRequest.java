/*
 * Builds a fixed 4-byte request body of two shorts for sending as a PacketElement. getSize matches
 * the array that toBytes creates.
 */
package com.wellebex.trade.protocol.position;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.packet.PacketElement;

public final class PairRequest implements PacketElement {
	private short start;
	private short count;

	@Override
	public final int getSize() {
		return 4;
	}

	public final void setStart(short start) {
		this.start = start;
	}

	public final void setCount(short count) {
		this.count = count;
	}

	@Override
	public final byte[] toBytes() {
		byte[] ret = new byte[4];
		// Each short is converted by ByteCodec and copied in order, so start occupies bytes 0-1
		// and count bytes 2-3.
		System.arraycopy(ByteCodec.shortToBytes(start), 0, ret, 0, 2);
		System.arraycopy(ByteCodec.shortToBytes(count), 0, ret, 2, 2);
		return ret;
	}
}
