/*
 * Parses a packet of symbol entries laid out like the bind table. The loop count comes from offset
 * 16, while the short at offset 18 is kept in count. Each address becomes the previous raw address
 * minus its own. Entries start at offset 20 and are 28 bytes wide only on port 64 for key types
 * whose high byte is 0x11, 0x12 or 0x13.
 */
package com.wellebex.image.index;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketHeader;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;
import java.util.List;

public final class SymbolExportTable extends Packet {
	private short count;

	private List<SymbolEntry> entries;

	public SymbolExportTable(byte[] packetData) {
		this(packetData, 0);
	}

	/**
	 * SymbolExportTable.java constructor.
	 *
	 * @param packetData the response bytes
	 * @param index the position to start read
	 */
	private SymbolExportTable(byte[] packetData, int index) {
		header = new PacketHeader(packetData, (byte) 0);
		data = packetData;

		short count0 = ByteCodec.readShortLittle(packetData, 16);
		index += 16;

		count = ByteCodec.readShortLittle(packetData, 18);
		index += 2;

		index += 2;

		entries = new ArrayList<SymbolEntry>();
		boolean xtend;
		if (ConnectionManager.getInstance().getPort() == 64) {
			if (header != null) {
				int high = header.getItemKey().getType() & 0xff00;
				xtend = (high == 0x1100 || high == 0x1200 || high == 0x1300);
			}
			else {
				xtend = false;
			}
		}
		else {
			xtend = false;
		}

		long addr0 = 0;
		int entryLength = xtend ? 28 : 24;
		// count0 must fit in the bytes after offset 20; a negative or oversized value throws
		// before any entry is read.
		if (count0 < 0 || count0 > (packetData.length - index) / entryLength) {
			throw new IllegalArgumentException("entry count out of range: " + count0);
		}
		for (int i = 0; i < count0; i++) {
			SymbolEntry entry = new SymbolEntry(packetData, index, xtend);
			long your = addr0;
			addr0 = entry.getAddress();
			// Raw addresses 100, 150 and 170 become -100, -50 and -20, since the first entry is
			// subtracted from zero.
			entry.setAddress(your - entry.getAddress());
			entries.add(entry);

			index += entryLength;
		}
	}

	public final List<SymbolEntry> getEntries() {
		return entries;
	}
}
