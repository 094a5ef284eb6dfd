/*
 * setBytes parses a whole 5014 reply. It wraps the bytes in a Packet, reads the item count after
 * the 16-byte header, and walks the ExRightsItem blocks, using each block's getSize to find the
 * next offset. findRecord then searches the parsed list. The no-argument constructor and
 * applyRequest are used to build a request instead.
 */
package com.wellebex.a.c.a.a.i.exrights;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.Packet;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;

/**
 * 复权因子报文（功能号5014）:16字节报文头，4字节证券个数，然后是各证券的ExRightsItem。
 */
public final class ExRightsResponse extends MinuteBaseMessage {
	private ArrayList<ExRightsItem> records;

	/**
	 * 用于请求的构造函数
	 */
	public ExRightsResponse() {
		super(5014, 5014);
	}

	public ExRightsResponse(byte[] response) {
		super(response);
		setFunctionId(5014);
		setBytes(response);
	}

	@Override
	public final boolean setBytes(byte[] response) {
		try {
			packet = new Packet(response);
			int offset = 16;
			int count = ByteCodec.readIntLittle(response, offset);
			offset += 4;
			// Another item is read only while at least 12 bytes remain, the fixed part of an item.
			// If the buffer ends early, fewer items than count are kept.
			ArrayList<ExRightsItem> items = new ArrayList<ExRightsItem>(Math.max(0, Math.min(count, (response.length - offset) / 12)));
			for (int i = 0; i < count && offset + 12 <= response.length; i++) {
				ExRightsItem item = new ExRightsItem(response, offset);
				offset += item.getSize();
				items.add(item);
			}
			// records is assigned only after the loop, so any exception leaves the previous
			// records in place and setBytes returns false with the error info set.
			records = items;
			refreshFromPacket();
			return true;
		} catch (Exception e) {
			setErrorInfo("复权因子报文解包失败！");
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 设置请求的证券代码
	 */
	public final void applyRequest(ItemKey code) {
		if (code != null) {
			setFrameFilter(code);
			appendRecord(code);
		}
	}

	/**
	 * 按代码查找，找不到返回null
	 */
	public final ExRightsItem findRecord(ItemKey code) {
		if (code == null || records == null) {
			return null;
		}
		for (ExRightsItem item : records) {
			if (code.sameAs(item.key)) {
				return item;
			}
		}
		return null;
	}
}
