/*
 * Holds one quantity and price pair, read from 8 little-endian bytes as an int followed by a
 * float. The no-argument constructor leaves both at 0.
 */
package com.wellebex.order;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

/**
 * 委比中的数据单元
 * 
 */
public final class OrderUnit {
	/** 数量 */
	private int quantity = 0;
	/** 价格 */
	private float price = 0;

	public OrderUnit(byte[] srcdata, int aOffset) throws Exception {
		int currentOffset = aOffset;
		// Needs 8 bytes from the offset, e.g. offset 120 requires an array of at least 128 bytes.
		if (srcdata.length < currentOffset + 8)
			throw new Exception("Can't Constructs OrderUnit Object");
		quantity = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		price = ByteCodec.readFloatLittle(srcdata, currentOffset);
	}

	public final int getQuantity() {
		return quantity;
	}

	public final float getPrice() {
		return price;
	}

	public OrderUnit() {
	}
}
