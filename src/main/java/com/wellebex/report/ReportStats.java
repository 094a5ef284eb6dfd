/*
 * Decodes a 64-byte block of sixteen little-endian values: eight floats for prices and the ratio,
 * then eight ints for counts and amounts. ReportRecord reads five of these blocks back to back.
 * Getters expose only low, close, average, bid, ask and ratio; the other fields are
 * package-private.
 */
package com.wellebex.report;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

/**
 * 单股财报统计数据
 * 
 */
public final class ReportStats {
	/** 开盘价 */
	float open = 0;
	/** 最高价 */
	float high = 0;
	/** 最低价 */
	float low = 0;
	/** 收盘价 */
	float close = 0;
	/** 均价 */
	float average = 0;
	/** 买入 */
	float bid = 0;
	/** 卖出 */
	float ask = 0;
	/** 涨跌幅 */
	float ratio = 0;
	/** 成交笔数 */
	int dealCount;
	/** 成交金额 */
	int dealAmount;
	/** 卖出笔数 */
	int sellCount;
	/** 买入笔数 */
	int buyCount;
	/** 停牌天数 */
	int stopCount;
	/** 持有市值 */
	int holdCount;
	/** 涨停次数 */
	int limitCount;
	/** 涨停通知 */
	int limitAmount;

	/**
	 * There is no length check here. The 358-byte bound checked by ReportTable before each record
	 * is what keeps all five blocks of that record inside the array.
	 */
	public ReportStats(byte srcdata[], int aOffset) {
		int currentOffset = aOffset;

		open = ByteCodec.readFloatLittle(srcdata, currentOffset);
		currentOffset += 4;
		high = ByteCodec.readFloatLittle(srcdata, currentOffset);
		currentOffset += 4;
		low = ByteCodec.readFloatLittle(srcdata, currentOffset);
		currentOffset += 4;
		close = ByteCodec.readFloatLittle(srcdata, currentOffset);
		currentOffset += 4;
		average = ByteCodec.readFloatLittle(srcdata, currentOffset);
		currentOffset += 4;
		bid = ByteCodec.readFloatLittle(srcdata, currentOffset);
		currentOffset += 4;
		ask = ByteCodec.readFloatLittle(srcdata, currentOffset);
		currentOffset += 4;
		ratio = ByteCodec.readFloatLittle(srcdata, currentOffset);
		currentOffset += 4;
		// The integer fields begin at aOffset+32, after the eight 4-byte floats.
		dealCount = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		dealAmount = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		sellCount = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		buyCount = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		stopCount = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		holdCount = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		limitCount = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		// The final read ends at aOffset+64, matching the 64-byte step ReportRecord takes between
		// blocks.
		limitAmount = ByteCodec.readIntLittle(srcdata, currentOffset);
	}

	public final float getLow() {
		return low;
	}

	public final float getClose() {
		return close;
	}

	public final float getAverage() {
		return average;
	}

	public final float getBid() {
		return bid;
	}

	public final float getAsk() {
		return ask;
	}

	public final float getRatio() {
		return ratio;
	}
}
