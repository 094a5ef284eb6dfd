/*
 * Builds the function 28520 request: setters write the entry order and market into a single
 * dataset row, and the getter reads the fund account back, or an empty string when the dataset is
 * null.
 */
package com.wellebex.fund.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 回购协议预约查询<br>
 * 功能号：28520
 * 
 */
public final class ActionFundRequest extends BaseRequest {

	public ActionFundRequest() {
		super(28520);
	}

	/**
	 * 进场动作内序[585]
	 * 
	 * @param value
	 *            标识同一天同一个动作进场的次序 为了区分同一天同一个动作多次进场的值
	 */
	public final void setActionIn(String value) {
		// With no dataset, the value is dropped silently instead of raising an error.
		if (dataSet != null) {
			dataSet.addColumn("action_in");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("action_in", value);
		}
	}

	/**
	 * 交易市场[206]
	 * 
	 * @param value
	 *            交易市场 (0 上海Ａ股 1 深圳Ａ股)
	 */
	@Override
	public final void setExchangeType(String value) {
		if (dataSet != null) {
			dataSet.addColumn("exchange_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("exchange_type", value);
		}
	}

	/**
	 * 资金帐号[303]
	 */
	@Override
	public final String getFundAccount() {
		return (dataSet != null) ? dataSet.getString("fund_account") : "";
	}

}
