/*
 * Parses one command record: an 8-byte item key, a 24- or 36-byte block of other data, then a
 * quote record from QuoteRecord.create. It reports the total bytes consumed so a list parser can
 * step to the next record.
 */
package com.wellebex.image.layout;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.StockOtherData;

public class Command {
	private ItemKey header;

	private StockOtherData info;

	private QuoteRecord data;

	protected int headerSize = 0;

	public Command() {
	}

	public Command(byte[] packetData, int index) throws Exception {
		header = new ItemKey(packetData, index);
		index += 8;
		// The 36-byte block is read only on port 64 for key types whose high byte is 0x11, 0x12 or
		// 0x13. Every other case reads 24 bytes.
		if (ConnectionManager.getInstance().getPort() == 64) {
			if (header != null) {
				int high = header.getType() & 0xff00;
				if (high != 0x1100 && high != 0x1200 && high != 0x1300) {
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
		}
		else {
			info = new StockOtherData(packetData, index, false);
			index += 24;
			headerSize = 24;
		}
		data = QuoteRecord.create(header, packetData, index, false);
	}

	public final ItemKey getHeader() {
		return header;
	}

	public final void setHeader(ItemKey header) {
		this.header = header;
	}

	public final StockOtherData getInfo() {
		return info;
	}

	public final void setInfo(StockOtherData info) {
		this.info = info;
	}

	public final QuoteRecord getData() {
		return data;
	}

	public final void setData(QuoteRecord data) {
		this.data = data;
	}

	/**
	 * For example, a 24-byte block and a 136-byte record give 24 + 8 + 136 = 168. data must be
	 * set, because its record length is read.
	 */
	public int computeSize() {
		return headerSize + 8 + data.getRecordLength();
	}
}
