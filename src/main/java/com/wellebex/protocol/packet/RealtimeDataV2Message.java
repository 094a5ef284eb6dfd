/*
 * Handles real-time snapshot data under function id 4623, the id the 527 variant switches to on
 * port 64. Parsing runs with the shared connection port set to 64 while the QuoteBlockRealtime is
 * built. refresh walks the parsed records and loads the current snapshot, info, item key, price
 * levels, scale and format. The two extra getters read the 64-bit snapshot extension and return 0
 * for any other snapshot or none.
 */
package com.wellebex.protocol.packet;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.image.layout.ImageHeader64;
import com.wellebex.image.layout.QuoteBlock;
import com.wellebex.image.layout.QuoteBlockRealtime;

/**
 * 说明:解析实时数据
 * 
 */
public final class RealtimeDataV2Message extends SnapshotQuote {
	/**
	 * 说明:获取实时数据，将通迅结果封装到组包类中，等待应用逻辑调用
	 */
	public RealtimeDataV2Message() {
		super(4623, 4623);
	}

	public RealtimeDataV2Message(byte[] raw) {
		super(raw);
		// 设置子功能号
		setFunctionId(4623);
		setBytes(raw);
	}

	/**
	 * 说明:根据接收的数据包中的字节生成数据包
	 * 
	 * @param bytes
	 *            字节数据
	 */
	@Override
	public final boolean setBytes(byte[] bytes) {
		try {
			// Port 64 is set before parsing and restored to 32 afterwards, also after a
			// failure.
			ConnectionManager.getInstance().setPort((short) 64);
			packet = new QuoteBlockRealtime(bytes);
			this.records = ((QuoteBlock) packet).getRecords();
			refreshFromPacket();
			return true;
		} catch (Exception e) {
			this.setErrorInfo("实时数据报文解包失败！");
			e.printStackTrace();
			return false;
		} finally {
			// The port is set to 32 regardless of its value before the call, so an earlier setting
			// is not preserved.
			ConnectionManager.getInstance().setPort((short) 32);
		}
	}

	/**
	 * 从64位快照的扩展信息中取值，非64位快照时返回0
	 * 
	 * @return long
	 */
	@Override
	public final long getExtraLong1() {
		if (snapshot != null) {
			if (snapshot instanceof ImageHeader64) {
				return ((ImageHeader64) snapshot).getExtension().getMetadata()
						.getEnd();
			} else {
				return 0L;
			}
		} else {
			return 0L;
		}
	}

	/**
	 * 从64位快照的扩展信息中取值，非64位快照时返回0
	 * 
	 * @return long
	 */
	@Override
	public final long getExtraLong2() {
		if (snapshot != null) {
			if (snapshot instanceof ImageHeader64) {
				return ((ImageHeader64) snapshot).getExtension().getTimestamp();
			} else {
				return 0L;
			}
		} else {
			return 0L;
		}
	}

	/**
	 *刷新
	 */
	@Override
	public final void refresh() {
		this.setIndex(++this.currentIndex);

		// Record fields and scale change only when a parsed list exists and the advanced index
		// lies inside it.
		if (null != this.records && this.currentIndex < this.records.size()) {
			// 记录当前记录
			this.currentRecord = this.records.get(this.currentIndex);
			// 实时价格快照
			this.snapshot = this.currentRecord.getData();
			// 行情头消息
			this.tradeInfo = this.currentRecord.getInfo();
			// 快照的最新合约
			this.security = this.currentRecord.getHeader();

			this.setPriceLevels(this.security.getType());
			updateScale(security);
			this.format = SecurityInfoReport.formatFor(this.security);
		}
	}
}
