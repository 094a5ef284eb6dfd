/*
 * Parses a whole 1037 packet. After the header, the little-endian security count drives a loop
 * that builds one StockRecordItem per block and advances by that item's getSize. findRecord then
 * scans the parsed list for a code.
 */
package com.wellebex.a.c.a.a.i.stockdata;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketHeader;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;

/**
 * 简化除权报文（1037）:16字节报文头，4字节证券个数，然后是各证券的StockRecordItem。
 */
public final class StockRecordTable extends Packet {
	private int count;
	private ArrayList<StockRecordItem> records;

	public StockRecordTable(byte[] data) throws Exception {
		header = new PacketHeader(data, (byte) 0);
		this.data = data;
		int offset = 16;
		count = ByteCodec.readIntLittle(data, offset);
		offset += 4;
		// Every block is at least 12 bytes, so remaining / 12 bounds the capacity even when count
		// is corrupt.
		records = new ArrayList<StockRecordItem>(Math.max(0, Math.min(count, (data.length - offset) / 12)));
		// Parsing stops once fewer than 12 bytes are left for a key and its count.
		for (int i = 0; i < count && offset + 12 <= data.length; i++) {
			StockRecordItem item = new StockRecordItem(data, offset);
			offset += item.getSize();
			records.add(item);
		}
	}

	/**
	 * 按代码查找，找不到返回null
	 */
	public final StockRecordItem findRecord(ItemKey code) {
		if (code == null || records == null) {
			return null;
		}
		for (StockRecordItem item : records) {
			// A linear scan; with duplicate codes the first parsed block wins.
			if (code.sameAs(item.key)) {
				return item;
			}
		}
		return null;
	}

	public final int getRecordCount() {
		return records == null ? 0 : records.size();
	}
}
