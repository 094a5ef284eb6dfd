/*
 * Builds a batch request for function id 1040 that carries a list of IntPair items. The
 * no-argument constructor attaches a StockCompExtInfo part to the packet, and setItems fills that
 * part with the count and the pairs.
 */
package com.wellebex.protocol.packet;

import com.wellebex.a.b.stockcomp.IntPair;
import com.wellebex.a.b.stockcomp.StockCompExtInfo;

/**
 * 说明:批量加自选股 功能号：1040
 *
 */

public final class ItemListMessage extends KLineSeries {
	/**
	 * 说明:包含股票交易功能封装
	 */
	public ItemListMessage(byte[] raw) {
		super(raw);
		// 功能id标识
		setFunctionId(1040);
		setBytes(raw);
	}

	public ItemListMessage() {
		super((byte) 0);
		// 添加自选股数据部件
		marketInfo = new StockCompExtInfo();
		setFrameFilter(marketInfo);
	}

	/**
	 * 说明:设置标识
	 * 
	 * @param keysPar
	 *            设置自选股项 IntPair 标识
	 */
	public final void setItems(IntPair[] keysPar) {
		int cnt = keysPar.length;
		StockCompExtInfo info = (StockCompExtInfo) this.marketInfo;
		// An empty array leaves the stored count at its previous value but still replaces the
		// pairs.
		if (cnt > 0) {
			info.setCount(cnt);
		}
		((StockCompExtInfo) this.marketInfo).setPairs(keysPar);
	}

}
