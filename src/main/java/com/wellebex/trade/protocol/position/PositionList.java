/*
 * Parses a position reply: a packet header, a two-byte entry count at byte 16, then 84-byte
 * PositionEntry records from byte 20. The public constructor keeps the original bytes so that
 * toBytes returns them unchanged.
 */
package com.wellebex.trade.protocol.position;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketHeader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class PositionList extends Packet {
	private int count;
	private List<PositionEntry> entries;

	public PositionList(byte[] data) throws UnsupportedEncodingException {
		this(data, 0);
		super.data = data;
	}

	private PositionList(byte[] data, int offset) throws UnsupportedEncodingException {
		this.header = new PacketHeader(data, (byte) 0);

		this.count = ByteCodec.readShortLittle(data, 16);
		int idx = offset + 16 + 4;

		// The count is capped by how many whole records fit, and a negative count yields zero; for
		// example, 188 bytes with count 5 gives (188 - 20) / 84 = 2 entries.
		int available = Math.max(0, Math.min(this.count, (data.length - idx) / 84));
		this.entries = new ArrayList<>(available);

		for (int i = 0; i < available; i++) {
			PositionEntry entry = new PositionEntry(data, idx, "UTF-8");
			idx += 84;
			this.entries.add(entry);
		}
	}

	public final List<PositionEntry> getEntries() {
		return this.entries;
	}

	@Override
	public final byte[] toBytes() {
		return this.data;
	}
}
