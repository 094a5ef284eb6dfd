/*
 * Parses a packet holding a count and a run of symbol entries. Each entry is 24 or 28 bytes, and
 * each entry's address is stored as its difference from the previous entry's raw address. The
 * count is read from offset 16 and the entries begin at offset 20. toBytes returns the packet
 * array unchanged.
 */
package com.wellebex.image.index;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketHeader;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;
import java.util.List;

public final class SymbolBindTable extends Packet {
	private int count;

	private List<SymbolEntry> entries;

	public SymbolBindTable(byte[] packetData) {
		this(packetData, 0);
	}

	private SymbolBindTable(byte[] packetData, int index) {
		header = new PacketHeader(packetData, (byte) 0);
		data = packetData;

		count = ByteCodec.readShortLittle(packetData, 16);
		index += 16;

		index += 4;

		boolean xtend = true;
		// Wide 28-byte entries are used only on port 64 with a header whose type high byte is
		// 0x11, 0x12 or 0x13. They are also used when that byte is 0 and the bytes after offset 20
		// divide into exactly count 28-byte entries.
		if (ConnectionManager.getInstance().getPort() == 64) {
			if (header != null) {
				int high = header.getItemKey().getType() & 0xff00;
				if ((high != 0x1100 && high != 0x1200 && high != 0x1300)
						&& !(high == 0 && ((packetData.length - 0x10 - 4) / 28 == count))) {
					xtend = false;
				}
			}
			else {
				xtend = false;
			}
		}
		else {
			xtend = false;
		}
		int entryLength = xtend ? 28 : 24;
		// A negative count, or one needing more bytes than remain after offset 20, throws before
		// any entry is read.
		if (count < 0 || count > (packetData.length - index) / entryLength) {
			throw new IllegalArgumentException("entry count out of range: " + count);
		}
		entries = new ArrayList<SymbolEntry>(count);
		long addr0 = 0;
		for (int i = 0; i < count; i++) {
			SymbolEntry entry = new SymbolEntry(packetData, index, xtend);
			index += entryLength;
			long prev = addr0;
			addr0 = entry.getAddress();
			// Raw addresses 100, 150 and 170 are stored as 100, 50 and 20. addr0 keeps the raw
			// value for the next step.
			entry.setAddress(entry.getAddress() - prev);

			entries.add(entry);
		}
	}

	public final List<SymbolEntry> getEntries() {
		return entries;
	}

	@Override
	public final byte[] toBytes() {
		return data;
	}
}
