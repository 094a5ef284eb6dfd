package com.wellebex.sdk.protocol.packet.biz.f10;

import com.wellebex.packet.request.FundBase;

/**
 * F10目录应答：每行一个F10栏目（栏目代码、名称、编号、市场编号）。
 */
public final class F10Directory extends FundBase {

	public F10Directory(byte[] buf) {
		super(buf);
	}

	/**
	 * 栏目代码
	 */
	public final String getCode() {
		if (dataSet != null)
			return dataSet.getString("vc_code");
		return "";
	}

	/**
	 * 栏目名称
	 */
	public final String getName() {
		if (dataSet != null)
			return dataSet.getString("vc_name");
		return "";
	}

	/**
	 * 栏目编号
	 */
	public final long getId() {
		if (dataSet != null)
			return dataSet.getLong("l_id");
		return 0;
	}

	/**
	 * 市场编号
	 */
	public final long getMarketId() {
		if (dataSet != null)
			return dataSet.getLong("l_market_id");
		return 0;
	}
}
