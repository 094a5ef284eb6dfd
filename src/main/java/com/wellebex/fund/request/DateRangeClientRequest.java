/*
 * Builds the function 28522 query for records in a date range: setters write the begin date, end
 * date and market into one dataset row, and getters read the client and fund account values back.
 */
package com.wellebex.fund.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 根据客户日期区间查询预约记录<br>
 * 功能号：28522
 * 
 */
public final class DateRangeClientRequest extends BaseRequest {

	public DateRangeClientRequest() {
		super(28522);
	}

	/**
	 * 开始日期[43]
	 * 
	 * @param value
	 *            开始表示日期所处该期间的第一天 日期格式为YYYYMMDD
	 */
	public final void setBeginDate(String value) {
		// Dates are stored as given; nothing here checks the YYYYMMDD form or that the begin date
		// is not after the end date.
		if (dataSet != null) {
			dataSet.addColumn("begin_date");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("begin_date", value);
		}
	}

	/**
	 * 结束日期[96]
	 * 
	 * @param value
	 *            结束表示日期所处该期间的最后一天 日期格式为YYYYMMDD
	 */
	public final void setEndDate(String value) {
		if (dataSet != null) {
			dataSet.addColumn("end_date");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("end_date", value);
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
		// A null dataset yields an empty string, never null.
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
