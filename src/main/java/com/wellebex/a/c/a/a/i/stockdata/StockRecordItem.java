/*
 * Parses one security's block: an 8-byte ItemKey, a little-endian int count, then that many
 * PriceBar records. getSize reports the bytes consumed, so StockRecordTable can step to the next
 * block.
 */
package com.wellebex.a.c.a.a.i.stockdata;

import com.wellebex.packet.ItemKey;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * 一只证券的除权信息:8字节代码，4字节条数，然后是条数个PriceBar。
 */
public final class StockRecordItem {
	/** 证券代码 */
	public ItemKey key;
	/** 除权信息，按日期升序 */
	public List<PriceBar> items;

	public StockRecordItem(byte[] data, int offset) {
		key = new ItemKey(data, offset);
		offset += 8;
		int count = ByteCodec.readIntLittle(data, offset);
		offset += 4;
		// Capacity is capped by the whole records that fit in the bytes left, so a corrupt huge
		// count cannot preallocate a huge list. A negative count gives an empty list.
		items = new ArrayList<PriceBar>(Math.max(0, Math.min(count, (data.length - offset) / PriceBar.SIZE)));
		for (int i = 0; i < count && offset + PriceBar.SIZE <= data.length; i++) {
			items.add(new PriceBar(data, offset));
			offset += PriceBar.SIZE;
		}
	}

	/**
	 * 本条记录的字节数
	 */
	public final int getSize() {
		// Counts only the records actually parsed: 3 records give 12 + 3 * 20 = 72 bytes.
		return 12 + items.size() * PriceBar.SIZE;
	}
}
