/*
 * Decodes a versioned header: two shorts, then a StockRealTimeData2 block whose own record length
 * moves the cursor, then a trailer. The block's quote fields are copied into this record, so
 * callers can read it like any other QuoteRecord.
 */
package com.wellebex.image.layout;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class ImageHeader64 extends QuoteRecord {
	private short major;

	private short minor;

	private StockRealTimeData2 core;

	private Trailer extension;

	public ImageHeader64(byte[] packetData, int index) throws Exception {
		super();
		major = LittleEndianReader.readShort(packetData, index);
		index += 2;

		minor = LittleEndianReader.readShort(packetData, index);
		index += 2;

		core = new StockRealTimeData2(packetData, index);
		// The trailer starts right after the block, so its position depends on the length the
		// block reports.
		index += core.getRecordLength();

		StockRealTimeData2 cx = core;
		volume = cx.getVolume();
		latest = cx.getLatest();
		dealCount = cx.getDealCount();
		market = cx.getMarket();
		prevClose = cx.getPrevClose();
		flag = cx.getFlag();
		open = cx.getOpen();
		code = cx.getCode();
		amount = cx.getAmount();
		high = cx.getHigh();
		timestamp = cx.getTimestamp();
		ratio = cx.getRatio();

		extension = new Trailer(packetData, index);
	}

	public final StockRealTimeData2 getCore() {
		return core;
	}

	public final Trailer getExtension() {
		return extension;
	}

	@Override
	public final int getRecordLength() {
		// The length is fixed per port, 0xb8 on port 64 and 0x88 otherwise, rather than summed
		// from the parsed parts.
		return ConnectionManager.getInstance().getPort() == 64 ? 0xb8 : 0x88;
	}
}
