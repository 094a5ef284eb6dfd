/*
 * Wraps a parsed ResponsePacket to read an F10 directory reply row by row. Call moveToNext to
 * advance the packet's cursor, then use the getters to read the current row; the two numeric
 * columns are converted to long.
 */
package com.wellebex.sdk.protocol.packet.biz.f10;

import com.wellebex.net.packet.ResponsePacket;

/**
 * F10目录应答：每行一个F10栏目（栏目代码、名称、编号、市场编号）。
 * 包体按数据集解析；getCode 返回栏目代码字符串，与数据包的整型 getCode 不同，故包装而不继承。
 */
public final class F10Directory {

	private final ResponsePacket packet;

	public F10Directory(byte[] buf) {
		packet = new ResponsePacket(buf);
	}

	public final int getRowCount() {
		return packet.getRowCount();
	}

	public final boolean moveToNext() {
		return packet.moveToNext();
	}

	/**
	 * 栏目代码
	 */
	public final String getCode() {
		return packet.getString("vc_code");
	}

	/**
	 * 栏目名称
	 */
	public final String getName() {
		return packet.getString("vc_name");
	}

	/**
	 * 栏目编号
	 */
	public final long getId() {
		return toLong(packet.getString("l_id"));
	}

	/**
	 * 市场编号
	 */
	public final long getMarketId() {
		return toLong(packet.getString("l_market_id"));
	}

	/**
	 * Trims the text and parses it. Any exception, including a null value or a number outside the
	 * long range, gives 0. For example, " 42 " yields 42 and "abc" yields 0.
	 */
	private static long toLong(String value) {
		try {
			return Long.parseLong(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
