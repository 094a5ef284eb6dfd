/*
 * Parses a 128-byte record. StockRealTimeData decodes the first 88 bytes, and its common quote
 * fields are copied into this record's inherited fields. HkBsOrder then decodes the following 40
 * bytes. QuoteRecord.create builds this record for type mask 0x2000 when the data is real-time.
 */
package com.wellebex.image.layout;

public final class HkStockExtData extends QuoteRecord {
	private byte[] rawData;
	private StockRealTimeData stockData;
	private HkBsOrder bsOrder;

	public HkStockExtData(byte srcdata[], int aOffset) throws Exception {
		int currentOffset = aOffset;
		// The 128-byte check covers both the 88-byte stock part and the 40-byte order part, so
		// both nested length checks pass.
		if (srcdata.length < currentOffset + 128)
			throw new Exception("Can't Constructs HSHKStockRealTimeExtData Object");
		rawData = new byte[88];

		// Keeps a separate copy of the 88 stock bytes alongside the parsed object.
		System.arraycopy(srcdata, currentOffset, rawData, 0, 88);
		stockData = new StockRealTimeData(srcdata, currentOffset);
		currentOffset += 88;

		volume = stockData.getData();
		latest = stockData.getLatest();
		dealCount = stockData.getDealCount();
		market = stockData.getMarket();
		prevClose = stockData.getPrevClose();
		flag = stockData.getFlag();
		open = stockData.getOpen();
		code = stockData.getCode();
		amount = stockData.getAmount();
		// getHeader returns the high field, so this copies high.
		high = stockData.getHeader();
		timestamp = stockData.getTimestamp();
		ratio = stockData.getRatio();
		bsOrder = new HkBsOrder(srcdata, currentOffset);
	}

	@Override
	public final int getRecordLength() {
		return 128;
	}
}
