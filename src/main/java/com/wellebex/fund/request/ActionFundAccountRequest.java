/*
 * Builds the request for function 28519 as a one-row dataset: setters put the entry order and
 * market fields into it, and getters read the client and fund account fields from it, returning an
 * empty string when no dataset exists.
 */
package com.wellebex.fund.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按资金账户查询预约记录<br>
 * 功能号：28519
 * 
 */
public final class ActionFundAccountRequest extends BaseRequest {

	public ActionFundAccountRequest() {
		super(28519);
	}

	/**
	 * 进场动作内序[585]
	 * 
	 * @param value
	 *            标识同一天同一个动作进场的次序 为了区分同一天同一个动作多次进场的值
	 */
	public final void setActionIn(String value) {
		if (dataSet != null) {
			dataSet.addColumn("action_in");
			// A row is appended only when the row count is zero, so the first setter called
			// creates the single row and later setters only fill it.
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
	 * 客户代码[110]
	 */
	@Override
	public final String getClientId() {
		return (dataSet != null) ? dataSet.getString("client_id") : "";
	}

	/**
	 * 资金帐号[303]
	 */
	@Override
	public final String getFundAccount() {
		return (dataSet != null) ? dataSet.getString("fund_account") : "";
	}

}
