package com.wellebex.trade.protocol.position;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.packet.PacketElement;

public final class PairRequest implements PacketElement {
	private short requestID;
	private short nextOffset;

	@Override
	public final int getSize() {
		return 4;
	}

	public final void setFirst(short param) {
		this.requestID = param;
	}

	public final void setSecond(short param) {
		this.nextOffset = param;
	}

	@Override
	public final byte[] toBytes() {
		byte[] ret = new byte[4];
		System.arraycopy(ByteCodec.shortToBytes(requestID), 0, ret, 0, 2);
		System.arraycopy(ByteCodec.shortToBytes(nextOffset), 0, ret, 2, 2);
		return ret;
	}
}
