/*
 * Handles real-time snapshot data for function id 527. The no-argument constructor builds the
 * request, switching function id and data tag to 4623 when the connection port reports 64. The
 * raw-bytes constructor parses a QuoteBlockRealtime into a record list. refresh steps the cursor
 * through that list and copies the current record's snapshot, info and item key into inherited
 * fields, and getExtraLong1 and getExtraLong2 read the 64-bit extension of that snapshot.
 */
package com.wellebex.protocol.packet;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.image.layout.ImageHeader64;
import com.wellebex.image.layout.QuoteBlock;
import com.wellebex.image.layout.QuoteBlockRealtime;

/**
 * 说明:获取实时数据 功能号：527
 *
 */
public final class RealtimeDataMessage extends SnapshotQuote {
	/**
	 * 说明:获取实时数据，将通迅结果封装到组包类中，等待应用逻辑调用
	 */
	public RealtimeDataMessage(byte[] raw) {
		super(raw);
		// 设置子功能号
		setFunctionId(527);
		setBytes(raw);
	}

	public RealtimeDataMessage() {
		super(527, 527);
		// The port is read once at construction, so a later port change does not alter an already
		// built request.
		if (ConnectionManager.getInstance().getPort() == 64) {
			this.setFunctionId(4623);
			// 数据标识
			this.setDataTag(4623);
		}
	}

	/**
	 * 说明:根据接收的数据包中的字节生成数据包
	 */
	@Override
	public final boolean setBytes(byte[] bytes) {
		try {
			packet = new QuoteBlockRealtime(bytes);
			this.records = ((QuoteBlock) packet).getRecords();
			refreshFromPacket();
			return true;
		} catch (Exception e) {
			this.setErrorInfo("实时数据报文解包失败！");
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 从64位快照的扩展信息中取值，非64位快照时返回0
	 *
	 * @return long
	 */
	@Override
	public final long getExtraLong1() {

		if (null != snapshot) {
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
		if (null != snapshot) {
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
	 * 刷新
	 */
	@Override
	public final void refresh() {
		this.setIndex(++this.currentIndex);

		// Guards against a null list after a failed parse and against an index past the end. Only
		// then are the record fields, price levels, scale and format refreshed for the new
		// record's item.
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
			this.format = SecurityInfoReport
					.formatFor(this.security);
		}
	}
}
