/*
 * Base for module 115 push packets, built either from raw reply bytes or from a function id for a
 * request; setIndex forwards to setRowIndex.
 */
package com.wellebex.sdk.client.core.packet.push;

import com.wellebex.net.packet.ResponsePacket;

public class PushBaseMessage extends ResponsePacket {
	/**
	 * 说明:消息推送的参考
	 */
	public PushBaseMessage(byte[] raw) {
		super(raw);
		// 模块id标识
		setModuleId(115);
	}

	public PushBaseMessage(int functionId) {
		// 模块id标识
		super(115, functionId);
	}

	/*
	 * 与 setRowIndex 相同
	 */
	public final void setIndex(int value) {
		setRowIndex(value);
	}
}
