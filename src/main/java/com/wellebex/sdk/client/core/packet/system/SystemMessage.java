/*
 * Base for module 200 system packets. The request constructor defaults the function id to 819206,
 * and the raw-bytes constructor sets only the module.
 */
package com.wellebex.sdk.client.core.packet.system;

import com.wellebex.net.packet.ResponsePacket;

public class SystemMessage extends ResponsePacket {
	/**
	 * 说明:包含应用程序层通用的交易功能封装
	 */
	public SystemMessage() {
		// 1.设置模块id标识
		// 2.设置功能id标识
		super(200, 819206);
	}

	public SystemMessage(byte[] raw) {
		super(raw);
		// 1.设置模块id标识
		setModuleId(200);
	}
}
