/*
 * Base for module 117 index packets. The no-argument constructor defaults the function id to
 * 730010, while the raw-bytes form sets only the module.
 */
package com.wellebex.sdk.client.core.packet.index;

import com.wellebex.net.packet.ResponsePacket;

public class IndexBaseMessage extends ResponsePacket {
	/**
	 * 说明:包含指数历史分时数据交易公共部分
	 */
	public IndexBaseMessage(byte[] raw) {
		super(raw);
		// 模块id标识
		setModuleId(117);
	}

	public IndexBaseMessage() {
		// 模块id标识
		super(117, 730010);
	}
}
