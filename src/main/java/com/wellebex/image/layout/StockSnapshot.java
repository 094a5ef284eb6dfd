/*
 * Decodes a stock snapshot with little-endian reads in a fixed order. It reads prices, the trade
 * sequence range, trade totals, a float price and ratios, four status bytes, counters and three
 * reserved values. Then come one bid OrderUnit, one ask OrderUnit and twelve extra ints. Several
 * QuoteRecord getters are overridden: getDealCount returns tradeTotal and getFlag always returns
 * 0.
 */
package com.wellebex.image.layout;

import com.wellebex.order.OrderUnit;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

/**
 * 个股快照行情
 * 
 */
public final class StockSnapshot extends QuoteRecord {
	/** 快照数据档位 */
	protected final int depth = 12;
	private final int version = 1;
	/** 买入价格队列 */
	protected OrderUnit[] bidLevels = new OrderUnit[5];
	/** 卖出价格队列 */
	protected OrderUnit[] askLevels = new OrderUnit[5];
	/** 报文状态更新标记 */
	protected char[] statusChars = new char[4];
	/** 最新实时价格 */
	protected float rawPrice = 0.0F;
	/** 档位数据 */
	private int[] extras = new int[depth];
	/** 起始交易流水号 */
	private long sequenceStart;
	/** 结束交易流水号 */
	private long sequenceEnd;
	/** 总成交笔数 */
	protected int tradeCount;
	/** 总成交价值 */
	protected int tradeValue;
	/** 停盘标志 */
	protected int stopFlag;
	/** 市盈率 */
	protected float peRatio;
	/** 换手率 */
	protected float turnoverRate;
	/** 总成交数量 */
	protected int tradeTotal;
	/** 保留位1 */
	private long reserved1;
	/** 保留位2 */
	private long reserved2;
	/** 保留位3 */
	private long reserved3;

	/**
	 * 构造函数
	 */
	public StockSnapshot(byte srcdata[], int aOffset) throws Exception {
		int currentOffset = aOffset;
		code = LittleEndianReader.readInt(srcdata, currentOffset);
		currentOffset += 4;
		market = LittleEndianReader.readInt(srcdata, currentOffset);
		currentOffset += 4;
		prevClose = LittleEndianReader.readInt(srcdata, currentOffset);
		currentOffset += 4;
		open = LittleEndianReader.readInt(srcdata, currentOffset);
		currentOffset += 4;
		// The sequence fields are long, but they are filled from signed int reads.
		sequenceStart = LittleEndianReader.readInt(srcdata, currentOffset);
		currentOffset += 4;
		sequenceEnd = LittleEndianReader.readInt(srcdata, currentOffset);
		currentOffset += 4;
		tradeCount = LittleEndianReader.readInt(srcdata, currentOffset);
		currentOffset += 4;
		tradeValue = LittleEndianReader.readInt(srcdata, currentOffset);
		currentOffset += 4;
		rawPrice = LittleEndianReader.readFloat(srcdata, currentOffset);
		// timestamp is the float price truncated toward zero by longValue, e.g. 12.75 becomes 12.
		timestamp = Float.valueOf(rawPrice).longValue();
		currentOffset += 4;
		ratio = LittleEndianReader.readFloat(srcdata, currentOffset);
		currentOffset += 4;
		stopFlag = LittleEndianReader.readInt(srcdata, currentOffset);
		currentOffset += 4;
		peRatio = LittleEndianReader.readFloat(srcdata, currentOffset);
		currentOffset += 4;
		turnoverRate = LittleEndianReader.readFloat(srcdata, currentOffset);
		currentOffset += 4;

		// Each status byte is cast straight to char, so bytes above 0x7F sign-extend, e.g. 0x80
		// becomes char 0xFF80.
		for (int i = 0; i < statusChars.length; i++)
			statusChars[i] = (char) srcdata[currentOffset++];

		tradeTotal = LittleEndianReader.readInt(srcdata, currentOffset);
		currentOffset += 4;
		reserved1 = LittleEndianReader.readLong(srcdata, currentOffset);
		currentOffset += 4;
		reserved2 = LittleEndianReader.readLong(srcdata, currentOffset);
		currentOffset += 4;
		reserved3 = LittleEndianReader.readLong(srcdata, currentOffset);
		currentOffset += 4;

		// The bid and ask loops each run once and read one 8-byte OrderUnit apiece; OrderUnit
		// throws if fewer than 8 bytes remain.
		for (int i = 0; i <= 0; i++) {
			bidLevels[i] = new OrderUnit(srcdata, currentOffset);
			currentOffset += 8;
		}

		for (int i = 0; i <= 0; i++) {
			askLevels[i] = new OrderUnit(srcdata, currentOffset);
			currentOffset += 8;
		}

		// The twelve extras end at aOffset+136: 52 bytes of scalars, 4 status bytes, 4 for
		// tradeTotal, 12 for the reserved reads, 16 for the two order units and 48 here, matching
		// getRecordLength.
		for (int i = 0; i < depth; i++) {
			extras[i] = LittleEndianReader.readInt(srcdata, currentOffset);
			currentOffset += 4;
		}
	}

	@Override
	public final int getRecordLength() {
		return 136;
	}

	public final long getTradeCount() {
		return (long) tradeCount;
	}

	public final float getTurnoverRate() {
		return turnoverRate;
	}

	@Override
	public final float getRatio() {
		return ratio;
	}

	@Override
	public final long getTimestamp() {
		return timestamp;
	}

	/**
	 * The constructor never sets latest, high, volume or amount, so these getters return their
	 * defaults of 0.
	 */
	@Override
	public final int getLatest() {
		return latest;
	}

	@Override
	public final int getHeader() {
		return high;
	}

	@Override
	public final long getData() {
		return volume;
	}

	@Override
	public final long getAmount() {
		return amount;
	}

	/**
	 * Reports tradeTotal instead of the inherited dealCount, which this constructor does not set.
	 */
	@Override
	public final int getDealCount() {
		return tradeTotal;
	}

	@Override
	public final int getCode() {
		return code;
	}

	@Override
	public final int getMarket() {
		return market;
	}

	@Override
	public final int getPrevClose() {
		return prevClose;
	}

	@Override
	public final int getOpen() {
		return open;
	}

	@Override
	public final int getFlag() {
		return 0;
	}

	public final long getSequenceStart() {
		return sequenceStart;
	}

	public final long getSequenceEnd() {
		return sequenceEnd;
	}

	public final int getStopFlag() {
		return stopFlag;
	}
}
