/*
 * Base for the fund packets: it fixes the module id at 104, and each subclass supplies its own
 * function id.
 */
package com.wellebex.packet.request;

import com.wellebex.net.packet.ResponsePacket;

/**
 * 资金数据包基类。
 */
public class FundBase extends ResponsePacket {
	/**
	 * 按buffer初始化。
	 * 
	 * @param bytes
	 */
	public FundBase(byte[] bytes) {
		super(bytes);
		// The module id is set after the superclass has taken the bytes, so 104 is what remains
		// regardless of those bytes.
		setModuleId(104);
	}

	/**
	 * 配置包对象，用于子类构造函数。
	 * 
	 * @param functionId
	 */
	public FundBase(int functionId) {
		// Passes module 104 and the given function id together to the superclass.
		super(104, functionId);
	}
}
