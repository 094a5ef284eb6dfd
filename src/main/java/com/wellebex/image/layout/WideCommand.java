/*
 * Parses a wide command record: two version shorts, an 8-byte item key, a 24- or 36-byte info
 * block and a quote record created in wide mode. It stores each part through the base class
 * setters.
 */
package com.wellebex.image.layout;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.StockOtherData;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class WideCommand extends Command {
	private short major;

	private short minor;

	public WideCommand() {
		super();
	}

	public WideCommand(byte[] packetData, int index) throws Exception {
		super();
		major = LittleEndianReader.readShort(packetData, index);
		index += 2;

		minor = LittleEndianReader.readShort(packetData, index);
		index += 2;

		ItemKey header = new ItemKey(packetData, index);
		setHeader(header);
		index += 8;
		StockOtherData info;
		// On port 64 the 36-byte block is also chosen for high bytes 0x61 and 0x10, beyond those
		// Command accepts. Other ports always read 24 bytes.
		if (ConnectionManager.getInstance().getPort() == 64) {
			int high = header.getType() & 0xff00;
			// Masking with 0xff00 leaves the low byte zero, so only the high byte is compared.
			if (high != 0x1100 && high != 0x1200 && high != 0x1300 && high != 0x6100 && high != 0x1000) {
				info = new StockOtherData(packetData, index, false);
				index += 24;
				headerSize = 24;
			}
			else {
				info = new StockOtherData(packetData, index, true);
				index += 36;
				headerSize = 36;
			}
		}
		else {
			info = new StockOtherData(packetData, index, false);
			index += 24;
			headerSize = 24;
		}
		setInfo(info);
		setData(QuoteRecord.create(header, packetData, index, true));
	}

	@Override
	public final int computeSize() {
		// The size ignores the parsed record's length: 4 version bytes, 8 key bytes and 128 record
		// bytes are added to the block size. A 36-byte block gives 176.
		return headerSize + 4 + 8 + 128;
	}
}
