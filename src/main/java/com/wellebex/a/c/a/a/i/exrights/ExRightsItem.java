/*
 * Parses one security's block starting at offset: an ItemKey, a little-endian count, then as many
 * ExRightsDetail records as the buffer holds. getSize tells ExRightsResponse where the next block
 * starts.
 */
package com.wellebex.a.c.a.a.i.exrights;

import com.wellebex.packet.ItemKey;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * 一只证券的复权因子:8字节代码，4字节条数，然后是条数个ExRightsDetail。
 */
public final class ExRightsItem {
	/** 证券代码 */
	public ItemKey key;
	/** 复权因子，按日期升序 */
	public List<ExRightsDetail> items;

	public ExRightsItem(byte[] data, int offset) {
		key = new ItemKey(data, offset);
		offset += 8;
		int count = ByteCodec.readIntLittle(data, offset);
		offset += 4;
		// The capacity is limited by the bytes left, so a corrupt or negative count cannot ask for
		// a huge or negative list.
		items = new ArrayList<ExRightsDetail>(Math.max(0, Math.min(count, (data.length - offset) / ExRightsDetail.SIZE)));
		for (int i = 0; i < count && offset + ExRightsDetail.SIZE <= data.length; i++) {
			items.add(new ExRightsDetail(data, offset));
			offset += ExRightsDetail.SIZE;
		}
	}

	/**
	 * 本条记录的字节数
	 */
	public final int getSize() {
		// Only records that were actually parsed are counted. Example: 2 records give 12 + 16 = 28
		// bytes, even if the header count said 3.
		return 12 + items.size() * ExRightsDetail.SIZE;
	}
}
