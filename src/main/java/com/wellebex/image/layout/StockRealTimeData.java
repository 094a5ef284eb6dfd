/*
 * Decodes an 88-byte little-endian stock quote. Twenty-two 4-byte fields are read in order, at the
 * offsets given in the trailing comments. The remaining price levels and volumes are then derived
 * arithmetically from bidPrice, priceStep, lotSize and unitSize. Common fields land in
 * QuoteRecord; getters expose the rest.
 */
package com.wellebex.image.layout;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

/**
 * 个股行情
 * 
 */
public final class StockRealTimeData extends QuoteRecord {
	/** 第一卖档的量 */
	private int askVolume1;
	/** 第二卖档的量 */
	private int askVolume2;
	/** 第三卖档的量 */
	private int askVolume3;

	/**
	 * Read at offset 24 and copied into latest; it is the base of the derived bid levels.
	 */
	private int bidPrice;
	/**
	 * Read at offset 28. When it is zero, all eight derived values are set to 0.
	 */
	private int priceStep;
	/**
	 * Read at offset 32, copied into high and used as the base of the derived ask levels.
	 */
	private int lotSize;
	/**
	 * Read at offset 36; it is the step added at each derived ask level.
	 */
	private int unitSize;
	/** 单笔交易最大股数 */
	private int tradeLimit;

	/** 第一买入档的价格 */
	private int bidLevel1;
	/** 第二买入档的价格 */
	private int bidLevel2;
	/** 第三买入档的价格 */
	private int bidLevel3;
	/** 第四买入档的价格 */
	private int bidLevel4;
	/** 第五买入档的价格 */
	private int bidLevel5;

	/** 第一买入档的量 */
	private int bidVolume1;
	/** 第二买入档的量 */
	private int bidVolume2;
	/** 第三买入档的量 */
	private int bidVolume3;

	/** 第一卖出档的价格 */
	private int askLevel1;
	/** 第二卖出档的价格 */
	private int askLevel2;
	/** 第三卖出档的价格 */
	private int askLevel3;
	/** 第四卖出档的价格 */
	private int askLevel4;
	/** 第五卖出档的价格 */
	private int askLevel5;

	public StockRealTimeData(byte srcdata[], int aOffset) throws Exception {
		int currentOffset = aOffset;

		// 基于88字节报文
		if (srcdata.length < currentOffset + 88)
			throw new Exception("Can't Constructs StockRealTimeData Object");

		// 商品代码
		code = ByteCodec.readIntLittle(srcdata, currentOffset);// 0

		currentOffset += 4;
		// 市场
		market = ByteCodec.readIntLittle(srcdata, currentOffset);// 4
		currentOffset += 4;
		// 昨收盘
		prevClose = ByteCodec.readIntLittle(srcdata, currentOffset);// 8
		currentOffset += 4;
		// 今开盘
		open = ByteCodec.readIntLittle(srcdata, currentOffset);// 12
		currentOffset += 4;
		// 时间戳
		timestamp = LittleEndianReader.readUnsignedInt(srcdata, currentOffset);// 16
		currentOffset += 4;
		// 涨跌比率
		ratio = ByteCodec.readFloatLittle(srcdata, currentOffset);// 20
		currentOffset += 4;
		// 买入价格
		bidPrice = ByteCodec.readIntLittle(srcdata, currentOffset);// 24
		currentOffset += 4;
		priceStep = ByteCodec.readIntLittle(srcdata, currentOffset);// 28
		currentOffset += 4;

		lotSize = ByteCodec.readIntLittle(srcdata, currentOffset);// 32
		currentOffset += 4;
		unitSize = ByteCodec.readIntLittle(srcdata, currentOffset);// 36
		currentOffset += 4;
		// volume and amount are long fields but are filled from signed 32-bit reads, so their
		// range here is that of an int.
		volume = ByteCodec.readIntLittle(srcdata, currentOffset);// 40
		currentOffset += 4;

		// 买入第二档
		bidLevel2 = ByteCodec.readIntLittle(srcdata, currentOffset);// 44

		currentOffset += 4;
		// 买入第四档
		bidLevel4 = ByteCodec.readIntLittle(srcdata, currentOffset);// 48

		currentOffset += 4;
		// 买入第一档数量
		bidVolume1 = ByteCodec.readIntLittle(srcdata, currentOffset);// 52

		currentOffset += 4;
		// 买入第三档数量
		bidVolume3 = ByteCodec.readIntLittle(srcdata, currentOffset);// 56

		currentOffset += 4;

		// 日总成交金额
		amount = ByteCodec.readIntLittle(srcdata, currentOffset);// 60

		currentOffset += 4;
		askLevel2 = ByteCodec.readIntLittle(srcdata, currentOffset);// 64
		currentOffset += 4;
		askLevel4 = ByteCodec.readIntLittle(srcdata, currentOffset);// 68
		currentOffset += 4;

		// 第一卖档的量
		askVolume1 = ByteCodec.readIntLittle(srcdata, currentOffset);// 72
		currentOffset += 4;

		// 第三卖档的量
		askVolume3 = ByteCodec.readIntLittle(srcdata, currentOffset);// 76
		currentOffset += 4;

		// 日总成交单数
		dealCount = ByteCodec.readIntLittle(srcdata, currentOffset);// 80
		currentOffset += 4;

		tradeLimit = ByteCodec.readIntLittle(srcdata, currentOffset);// 84
		// 其余档位按价差逐档推算，价差为0时置0
		latest = bidPrice;
		// Example: bidPrice 1000 and priceStep 10 give bidLevel1 990, bidLevel3 980, bidLevel5 970
		// and bidVolume2 960.
		bidLevel1 = priceStep != 0 ? latest - priceStep : 0;
		bidLevel3 = priceStep != 0 ? bidLevel1 - priceStep : 0;
		bidLevel5 = priceStep != 0 ? bidLevel3 - priceStep : 0;
		bidVolume2 = priceStep != 0 ? bidLevel5 - priceStep : 0;
		high = lotSize;
		// The ask side is also gated on priceStep rather than unitSize. For example, lotSize 1010
		// and unitSize 10 give askLevel1 1020, askLevel3 1030, askLevel5 1040 and askVolume2 1050,
		// but priceStep 0 zeroes all four.
		askLevel1 = priceStep != 0 ? high + unitSize : 0;
		askLevel3 = priceStep != 0 ? askLevel1 + unitSize : 0;
		askLevel5 = priceStep != 0 ? askLevel3 + unitSize : 0;
		askVolume2 = priceStep != 0 ? unitSize + askLevel5 : 0;
	}

	public final int getAskVolume1() {
		return askVolume1;
	}

	public final int getAskVolume2() {
		return askVolume2;
	}

	public final int getAskVolume3() {
		return askVolume3;
	}

	/**
	 * 每手股数
	 * 
	 * @return
	 */
	public final int getLotSize() {
		return lotSize;
	}

	/**
	 * Matches the 88-byte length check in the constructor.
	 */
	@Override
	public final int getRecordLength() {
		return 88;
	}

	public final int getBidLevel1() {
		return bidLevel1;
	}

	public final int getBidLevel2() {
		return bidLevel2;
	}

	public final int getBidLevel3() {
		return bidLevel3;
	}

	public final int getBidLevel4() {
		return bidLevel4;
	}

	public final int getBidLevel5() {
		return bidLevel5;
	}

	public final int getBidVolume1() {
		return bidVolume1;
	}

	public final int getBidVolume2() {
		return bidVolume2;
	}

	public final int getBidVolume3() {
		return bidVolume3;
	}

	public final int getAskLevel1() {
		return askLevel1;
	}

	public final int getAskLevel2() {
		return askLevel2;
	}

	public final int getAskLevel3() {
		return askLevel3;
	}

	public final int getAskLevel4() {
		return askLevel4;
	}

	public final int getAskLevel5() {
		return askLevel5;
	}
}
