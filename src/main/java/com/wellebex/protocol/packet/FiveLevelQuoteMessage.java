/*
 * Wraps one pushed five-level quote packet. The constructor tags it with function id 205 and
 * parses the raw bytes into a QuoteRecord, and every getter then reads that record's bid and ask
 * levels. Prices are divided by the inherited scale; volumes are returned raw. select and its
 * alias isSameStock compare the record header with a key and, on a match, store the record's
 * index. The getters dereference the parser without a check, so they rely on setBytes having
 * succeeded.
 */
package com.wellebex.protocol.packet;

/**
 * 说明:解析五档组包
 * 
 */
public final class FiveLevelQuoteMessage extends MainPushDataBase {
	/**
	 * 说明:包含主推五档解包组包
	 */
	public FiveLevelQuoteMessage(byte[] raw) {
		super(raw);
		// 设置子功能号
		setFunctionId(205);
		// setBytes runs after the function id is set. Its boolean result is ignored here, so a
		// parse failure shows only in the log output.
		setBytes(raw);
	}

	/**
	 * Parsed record produced by setBytes. It is the only data source for all getters and is
	 * replaced on each successful setBytes call.
	 */
	private com.wellebex.protocol.packet.field.QuoteRecord dataParser;
	/**
	 * Record index captured by the last select whose key matched.
	 */
	private int currentIndex2;

	/**
	 * 解析五档数据
	 */
	@Override
	public final boolean setBytes(byte[] bytes) {
		try {
			boolean rtn = true;
			// A fresh record replaces the previous one on every call. If construction throws, the
			// assignment never happens, the field keeps its old value (null on the first call) and
			// false is returned.
			dataParser = new com.wellebex.protocol.packet.field.QuoteRecord(
					bytes, 6);
			return rtn;
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("五档解析失败。。。");
			return false;
		}
	}

	/**
	 * 说明：报文中的代码与key一致时，记录其在组包行情列表中的index
	 */
	@Override
	public final boolean select(final com.wellebex.packet.ItemKey key) {
		boolean rtn = false;
		// Only the header is compared. On a mismatch currentIndex2 keeps whatever an earlier match
		// stored.
		if (dataParser.getHeader().sameAs(key)) {
			this.currentIndex2 = this.dataParser.getIndex();
			rtn = true;
		} else {
			rtn = false;
		}
		return rtn;
	}

	@Override
	public final float getBuyPrice1() {
		float firstValue = this.dataParser.getData().getBuyPrice1();
		// Raw integer prices become decimals by dividing by scale; for example, raw 12340 with a
		// scale of 1000 gives 12.34.
		return firstValue / scale;
	}

	@Override
	public final float getBuyPrice2() {
		float tempValue = this.dataParser.getData().getBuyPrice2();
		return tempValue / scale;
	}

	@Override
	public final float getBuyPrice3() {
		float tempValue = this.dataParser.getData().getBuyPrice3();
		return tempValue / scale;
	}

	@Override
	public final float getBuyPrice4() {
		float tempValue = this.dataParser.getData().getBuyPrice4();
		return tempValue / scale;
	}

	@Override
	public final float getBuyPrice5() {
		float tempValue = this.dataParser.getData().getBuyPrice5();
		return tempValue / scale;
	}

	/**
	 * This getter and the four after it return the raw buy volumes of levels 1 to 5, in that order
	 * and unscaled.
	 */
	public final long getTotalVolume2() {
		return this.dataParser.getData().getBuyVolume1();
	}

	public final long getTotalAmount() {
		return this.dataParser.getData().getBuyVolume2();
	}

	public final long getBuyVolume() {
		return this.dataParser.getData().getBuyVolume3();
	}

	public final long getSellVolume() {
		return this.dataParser.getData().getBuyVolume4();
	}

	public final long getTotalVolume() {
		return this.dataParser.getData().getBuyVolume5();
	}

	@Override
	public final float getSellPrice1() {
		return dataParser.getData().getSellPrice1() / scale;
	}

	@Override
	public final float getSellPrice2() {
		return dataParser.getData().getSellPrice2() / scale;
	}

	@Override
	public final float getSellPrice3() {
		return dataParser.getData().getSellPrice3() / scale;
	}

	@Override
	public final float getSellPrice4() {
		return dataParser.getData().getSellPrice4() / scale;
	}

	@Override
	public final float getSellPrice5() {
		return dataParser.getData().getSellPrice5() / scale;
	}

	/**
	 * This getter and the four after it return the raw sell volumes of levels 1 to 5, in that
	 * order and unscaled.
	 */
	public final long getBid1VolumeRaw() {
		return dataParser.getData().getSellVolume1();
	}

	public final long getAsk1VolumeRaw() {
		return dataParser.getData().getSellVolume2();
	}

	public final long getBid2VolumeRaw() {
		return dataParser.getData().getSellVolume3();
	}

	public final long getAsk2VolumeRaw() {
		return dataParser.getData().getSellVolume4();
	}

	public final long getWeightedPrice() {
		return this.dataParser.getData().getSellVolume5();
	}

	@Override
	public final long getBuyVolume1() {
		return this.dataParser.getData().getBuyVolume1();
	}

	@Override
	public final long getBuyVolume2() {
		return this.dataParser.getData().getBuyVolume2();
	}

	@Override
	public final long getBuyVolume3() {
		return this.dataParser.getData().getBuyVolume3();
	}

	@Override
	public final long getBuyVolume4() {
		return this.dataParser.getData().getBuyVolume4();
	}

	@Override
	public final long getBuyVolume5() {
		return this.dataParser.getData().getBuyVolume5();
	}

	@Override
	public final long getSellVolume1() {
		return this.dataParser.getData().getSellVolume1();
	}

	@Override
	public final long getSellVolume2() {
		return this.dataParser.getData().getSellVolume2();
	}

	@Override
	public final long getSellVolume3() {
		return this.dataParser.getData().getSellVolume3();
	}

	@Override
	public final long getSellVolume4() {
		return this.dataParser.getData().getSellVolume4();
	}

	@Override
	public final long getSellVolume5() {
		return this.dataParser.getData().getSellVolume5();
	}

	/**
	 * Delegates to select, so a matching key also updates currentIndex2.
	 */
	public final boolean isSameStock(final com.wellebex.packet.ItemKey key) {
		return select(key);
	}
}
