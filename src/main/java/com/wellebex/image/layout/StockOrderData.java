/*
 * Parses an order-quote record in three steps. Two 16-bit values (sequence, then channel) come
 * first. A 112-byte block follows, decoded by IndexRealTimeData, and its common fields are copied
 * into this record. A SnapshotHeader comes last.
 */
package com.wellebex.image.layout;

import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

/**
 * 个股委托行情
 * 
 */
public final class StockOrderData extends QuoteRecord {
	private short sequence;
	private short channel;
	private IndexRealTimeData orderBook;
	private SnapshotHeader detail;

	/**
	 * 构造函数
	 */
	public StockOrderData(byte srcdata[], int aOffset) throws Exception {
		int currentOffset = aOffset;
		sequence = LittleEndianReader.readShort(srcdata, currentOffset);
		currentOffset += 2;
		channel = LittleEndianReader.readShort(srcdata, currentOffset);
		currentOffset += 2;
		orderBook = new IndexRealTimeData(srcdata, currentOffset);
		// Advances by a fixed 112 rather than asking orderBook for its length, so the detail block
		// always starts at aOffset+116.
		currentOffset += 112;

		volume = orderBook.getData();
		latest = orderBook.getLatest();
		dealCount = orderBook.getDealCount();
		market = orderBook.getMarket();
		prevClose = orderBook.getPrevClose();
		flag = orderBook.getFlag();
		open = orderBook.getOpen();
		code = orderBook.getCode();
		amount = orderBook.getAmount();
		// getHeader yields the high value, so high is copied here.
		high = orderBook.getHeader();
		timestamp = orderBook.getTimestamp();
		ratio = orderBook.getRatio();
		detail = new SnapshotHeader(srcdata, currentOffset);
	}

	@Override
	public final int getRecordLength() {
		// 2 + 2 + 112 = 116 covers everything up to detail; detail adds another 32 bytes.
		return 116 + 32;
	}
}
