/*
 * Reads the tcp market address and the ssl trade address from a reply. This class extends
 * ResponsePacket directly, using module 518 and function 1008 rather than the fund module, and
 * reports errors through error_info.
 */
package com.wellebex.packet.request;

import com.wellebex.net.packet.ResponsePacket;

/**
 * 主站地址查询包。
 */
public final class MacsConfig extends ResponsePacket {
	public MacsConfig() {
		super(518, 1008);
	}

	/**
	 * Unlike the FundBase subclasses, this constructor sets no module or function id after
	 * wrapping the bytes.
	 */
	public MacsConfig(byte[] buf) {
		super(buf);
	}

	/**
	 * 市场主站的tcp地址
	 * 
	 * @return
	 */
	public final String getMacsTcpMarket() {
		if (dataSet != null)
			return dataSet.getString("macs_tcp_market");
		return "";
	}

	/**
	 * 交易主站ssl地址
	 * 
	 * @return
	 */
	public final String getMacsSslTrade() {
		if (dataSet != null)
			return dataSet.getString("macs_ssl_trade");
		return "";
	}

	@Override
	public final String getErrorInfo() {
		if (dataSet != null)
			return dataSet.getString("error_info");
		return "";
	}
}
