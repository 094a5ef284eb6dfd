/*
 * Decodes one 20-byte ex-rights record from a byte array into public fields. The little-endian
 * unsigned int at offset is copied into both time and date. The floats at offsets 4, 8, 12 and 16
 * go to open, high, low and close.
 */
package com.wellebex.a.c.a.a.i.stockdata;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

/**
 * 除权信息（简化除权报文1037中的一条），20字节:
 * 4字节除权日（秒），送股、配股、配股价、红利各4字节浮点数，均为小端。
 */
public final class PriceBar {
	/** 记录长度 */
	public static final int SIZE = 20;

	/** 除权日，秒 */
	public long time;
	/** 除权日，秒（与time相同，供按时间过滤） */
	public long date;
	/** 送股 */
	public Float open;
	/** 配股 */
	public Float high;
	/** 配股价 */
	public Float low;
	/** 红利 */
	public Float close;

	/**
	 * The caller must leave at least SIZE bytes from offset; StockRecordItem checks this before
	 * each call.
	 */
	public PriceBar(byte[] data, int offset) {
		time = ByteCodec.readUnsignedIntLittle(data, offset);
		date = time;
		open = ByteCodec.readFloat(data, offset + 4);
		high = ByteCodec.readFloat(data, offset + 8);
		low = ByteCodec.readFloat(data, offset + 12);
		close = ByteCodec.readFloat(data, offset + 16);
	}
}
