/*
 * Base type for fixed-layout quote records parsed from byte arrays. It holds the common quote
 * fields, which subclasses fill in their constructors, and exposes them through getters;
 * getRecordLength gives each subclass's byte size. The static create factory picks the subclass
 * from the ItemKey's type mask, index and type, and from the real-time flag.
 */
package com.wellebex.image.layout;

import com.wellebex.packet.ItemKey;

/**
 * 行情记录
 * 
 */
public abstract class QuoteRecord {
	/** 商品编码 */
	protected int code;
	/** 所属市场 */
	protected int market;
	/** 昨收盘 */
	protected int prevClose;
	/** 今开盘 */
	protected int open;
	/** 最新成交 */
	protected int latest;
	/** 今最高 */
	protected int high;
	/** 总成交量 */
	protected long volume;
	/** 总成交金额 */
	protected long amount;
	/** 时间戳 */
	protected long timestamp;
	/** 涨跌系数 */
	protected float ratio;
	/** 成交笔数 */
	protected int dealCount;
	/** 标记 */
	protected int flag = 0;

	/**
	 * 按标识中的类型创建对应的行情记录
	 */
	public static QuoteRecord create(ItemKey header, byte[] data, int aOffset,
			boolean isRealTime) throws Exception {
		QuoteRecord r = null;

		// Under mask 0x1000, indexes 0 and 14 parse composite or index data; under mask 0x3000
		// only index 0 does. Every other index parses ImageHeader64 when real-time or
		// StockRealTimeData2 otherwise.
		if (header.getTypeMask() == 0x1000) {
			switch (header.getIndex()) {
			case 0:
			case 14:
				r = isRealTime ? (QuoteRecord) new CompositeRealTimeData(data,
						aOffset) : (QuoteRecord) new IndexRealTimeData(data,
						aOffset);
				break;
			default:
				r = isRealTime ? (QuoteRecord) new ImageHeader64(data, aOffset)
						: (QuoteRecord) new StockRealTimeData2(data, aOffset);
				break;
			}
		} else if (header.getTypeMask() == 0x3000) {
			switch (header.getIndex()) {
			case 0:
				r = isRealTime ? (QuoteRecord) new CompositeRealTimeData(data,
						aOffset) : (QuoteRecord) new IndexRealTimeData(data,
						aOffset);
				break;
			default:
				r = isRealTime ? (QuoteRecord) new ImageHeader64(data, aOffset)
						: (QuoteRecord) new StockRealTimeData2(data, aOffset);
				break;
			}
		} else if (header.getTypeMask() == 0x4000) {
			// Mask 0x4000 ignores isRealTime.
			r = (QuoteRecord) new QhRealTimeData(data, aOffset);
		} else if (header.getTypeMask() == 0x2000) {
			r = isRealTime ? (QuoteRecord) new HkStockExtData(data, aOffset)
					: (QuoteRecord) new StockRealTimeData(data, aOffset);
		} else if (header.getTypeMask() == 0x5000) {
			// Only the high byte of getType is compared. A type under mask 0x5000 whose high byte
			// is not 0x51, 0x53 or 0x54 leaves r null, so create can return null.
			if ((header.getType() & 0xff00) == 0x5100) {
				r = (QuoteRecord) new IndexRealTimeData(data, aOffset);
			} else if ((header.getType() & 0xff00) == 0x5300
					|| (header.getType() & 0xff00) == 0x5400) {
				r = (QuoteRecord) new QhRealTimeData(data, aOffset);
			}
		} else if (header.getTypeMask() == 0x6000) {
			// High byte 0x61 selects FuturesRealTimeData; any other type under mask 0x6000 parses
			// ImageHeader32.
			r = (header.getType() & 0xff00) == 0x6100 ? (QuoteRecord) new FuturesRealTimeData(
					data, aOffset)
					: (QuoteRecord) new ImageHeader32(data, aOffset);
		} else if (header.getTypeMask() == 0x8000) {
			r = (QuoteRecord) new SummaryData(data, aOffset);
		} else if (header.getTypeMask() == 0xA000) {
			r = isRealTime ? (QuoteRecord) new StockOrderData(data, aOffset)
					: (QuoteRecord) new IndexRealTimeData(data, aOffset);
		} else {
			// Any other mask is handled in this order: type high bytes 0x73 to 0x76 give
			// StockSnapshot whatever the mask, then mask 0x7000 gives OptionRealTimeData, and all
			// else falls back to StockRealTimeData2. For example, type 0x7412 masks to 0x7400 and
			// parses a snapshot.
			int t = header.getType() & 0xff00;
			if (t == 0x7300 || t == 0x7400 || t == 0x7500 || t == 0x7600) {
				r = (QuoteRecord) new StockSnapshot(data, aOffset);
			} else if (header.getTypeMask() == 0x7000) {
				r = (QuoteRecord) new OptionRealTimeData(data, aOffset);
			} else {
				r = (QuoteRecord) new StockRealTimeData2(data, aOffset);
			}
		}
		return r;
	}

	/**
	 * Size in bytes of one encoded record, as each subclass defines it.
	 */
	public abstract int getRecordLength();

	public int getCode() {
		return code;
	}

	public int getMarket() {
		return market;
	}

	public int getPrevClose() {
		return prevClose;
	}

	public int getOpen() {
		return open;
	}

	public int getLatest() {
		return latest;
	}

	/**
	 * Returns high despite the method name; the subclasses here copy their high value into this
	 * field.
	 */
	public int getHeader() {
		return high;
	}

	/**
	 * Returns volume despite the method name.
	 */
	public long getData() {
		return volume;
	}

	public long getAmount() {
		return amount;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public float getRatio() {
		return ratio;
	}

	public int getDealCount() {
		return dealCount;
	}

	public int getFlag() {
		return flag;
	}
}
