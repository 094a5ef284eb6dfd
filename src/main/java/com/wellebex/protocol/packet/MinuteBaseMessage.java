/*
 * Base for quote packets of module 109, with two modes: a request built through a PacketBuilder
 * whose header carries a command id and an item key, and a response parsed from raw bytes into a
 * Packet. Parsing also looks up the scale for the packet's item, so subclasses can divide raw
 * prices by it. The cursor currentIndex walks the records: reset puts it at -1, isReady asks
 * whether another record follows, and refresh advances it with clamping against size2, which
 * subclasses override to give the record count.
 */
package com.wellebex.protocol.packet;

import com.wellebex.net.packet.BasePacket;
import com.wellebex.quote.stock.StockField;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketBuilder;
import com.wellebex.packet.PacketElement;
import com.wellebex.packet.PacketHeader;

/**
 * 说明:历史／实时分时组包 模块ID：109
 *
 */
public class MinuteBaseMessage extends BasePacket {
	/**
	 * 说明:包含应用通用的交易功能封装
	 *
	 */
	protected MinuteBaseMessage(byte[] raw) {
		super(raw);
	}

	/**
	 * 说明:设置模块id，功能id，数据标识
	 *
	 */
	protected MinuteBaseMessage(int functionId, int dataTag) {
		// Module id is 109. The header is set and marked finished before setDataTag, which
		// writes the command id into it.
		super(109, functionId);
		this.dataBuffer = new PacketBuilder();
		this.dataBuffer.setHeader(new PacketHeader());
		this.dataBuffer.markFinished();
		setDataTag(dataTag);
	}

	/**
	 * 请求报文的报文体由组包器生成；应答报文返回收到的报文体
	 */
	@Override
	public byte[] getBody() {
		// The raw-bytes constructor leaves dataBuffer null, so a parsed response falls through to
		// the inherited body.
		if (dataBuffer != null) {
			return toByteArray();
		}
		return super.getBody();
	}

	public final byte[] toByteArray() {
		byte[] buffers = null;
		try {
			// finish runs on every serialisation. Any exception yields null rather than a partial
			// array.
			dataBuffer.finish();
			buffers = dataBuffer.toBytes();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return buffers;
	}

	/**
	 *获取数据定义包，供网路传输使用
	 *
	 *@return 数据定义包
	 */
	protected final PacketBuilder getDataBuffer() {
		// Serialises once only for the side effect of finishing the builder before handing it out;
		// the bytes are discarded.
		toByteArray();
		return this.dataBuffer;
	}

	public final ItemKey getQuoteInfo() {
		return this.packet.getHeader().getItemKey();
	}

	/**
	 * 说明:获取原始报文数据
	 *
	 */
	public final byte[] getRawBytes() {
		return this.packet.getData();
	}

	public Object getPacketData() {
		return this.packet;
	}

	/**
	 * 根据合约确定正确的加载缩放系数
	 *
	 * @param symbol
	 *            Product 合约
	 */
	public final void updateScale(final ItemKey symbol) {
		// Scale stays unchanged when the symbol is null, the report instance is missing, or no
		// detail exists for the symbol's type.
		if (null != symbol && null != SecurityInfoReport.getInstance()) {
			SecurityInfoReport.getInstance();
			StockField stockInfo = SecurityInfoReport.findDetail(symbol.getType());
			if (stockInfo != null) {
				scale = stockInfo.scale;
			}
		}
	}

	/**
	 * 说明:设置数据标识
	 *
	 */
	protected final void setDataTag(int code) {
		dataBuffer.getHeader().setCommandId(code);
	}

	protected final void appendRecord(ItemKey quoteInfo) {
		if (null != this.dataBuffer && quoteInfo != null) {
			this.dataBuffer.getHeader().setItemKey(quoteInfo);
		}
	}

	/**
	 * 说明:添加数据部件
	 *
	 */
	protected final void setFrameFilter(PacketElement quoteInfos) {
		if (quoteInfos != null) {
			dataBuffer.addPart(quoteInfos);
		}
	}

	protected int size2() {
		return 0;
	}

	/**
	 * 记录条数
	 */
	public int getRecordCount() {
		return size2();
	}

	public void setIndex(int index) {
		// Clamps the index into 0..size2()-1. For example, with 5 records, 7 becomes 4 and -3
		// becomes 0; with no records, any index ends at 0.
		if (index > size2() - 1) {
			this.currentIndex = size2() - 1;
		} else {
			this.currentIndex = index;
		}
		if (this.currentIndex < 0) {
			this.currentIndex = 0;
		}
	}

	public final void reset() {
		// -1 places the cursor before the first record, so the first refresh lands on index 0.
		this.currentIndex = -1;
	}

	public void refresh() {
		// Pre-increments, then clamps, so refreshing on the last record leaves the cursor there.
		this.setIndex(++this.currentIndex);
	}

	public final boolean isReady() {
		// True while the cursor sits before the last record. With 3 records it is true at -1, 0
		// and 1 and false at 2.
		return this.currentIndex < (size2() - 1);
	}

	/*
	 * 以下为调用方使用的游标名称:复位即reset，是否还有下一条即isReady，移到下一条即refresh
	 */

	public final void resetCursor() {
		reset();
	}

	public final boolean hasNextRecord() {
		return isReady();
	}

	public final void nextRecord() {
		refresh();
	}

	public final boolean hasNext() {
		return isReady();
	}

	public final void moveNext() {
		refresh();
	}

	public final void advance() {
		refresh();
	}

	@Override
	public boolean setBytes(byte[] rawData) {
		try {
			// The packet is replaced before the scale lookup so refreshFromPacket reads the new
			// header. A failure records an error message and returns false.
			this.packet = new Packet(rawData);
			refreshFromPacket();
			return true;
		} catch (Exception e) {
			setErrorInfo("行情报文解包失败！");
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 说明:根据报文中的代码更新缩放系数。
	 */
	public final void refreshFromPacket() {
		if (this.packet != null) {
			this.updateScale(this.packet.getHeader().getItemKey());
		}
	}

	/**
	 * 获取缩放系数
	 *
	 * @return 缩放系数
	 */
	public final float getScale() {
		return this.scale;
	}

	/**
	 * Default divisor, used until updateScale finds a per-type value.
	 */
	protected float scale = 1000;
	protected int currentIndex;
	protected Packet packet;
	protected PacketBuilder dataBuffer;
}
