/*
 * Decodes a packet that carries one type byte and a length-prefixed UTF-8 text, laid out at fixed
 * offsets after the first 16 bytes.
 */
package com.wellebex.packet.request;

import com.wellebex.net.packet.BasePacket;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;
import java.io.UnsupportedEncodingException;

/**
 * 带类型的文本包
 */
public final class TypedTextPacket extends BasePacket {
	byte type;
	short length;
	String content;

	public TypedTextPacket(byte[] packet) {
		super(packet);
		setFunctionId(202);
		this.setBytes(packet);
	}

	@Override
	public final boolean setBytes(byte[] packet) {
		boolean res = true;
		super.setBytes(packet);
		// Below 19 bytes there is no room for the type byte at 16 and the two-byte length at 17,
		// so the method stops before changing type or content.
		if (packet == null || packet.length < 19)
			return false;
		type = packet[16];
		length = LittleEndianReader.readShort(packet, 17);
		// Example: a 25-byte packet allows a length of at most 6, so a length of 6 decodes bytes
		// 19 to 24, while 7 or a negative length returns false and keeps the previous content.
		if (length < 0 || length > packet.length - 19)
			return false;
		try {
			// The failure path only logs the exception and returns false, leaving content
			// unchanged.
			content = new String(packet, 19, length, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			res = false;
		}
		return res;
	}

	public final byte getType() {
		return type;
	}
}
