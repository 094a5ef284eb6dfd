/*
 * Builds the request for function 7757: setBeginDate, setEndDate and setExchangeType write their
 * columns into the inherited dataSet, and the overridden getClientId and getFundAccount read
 * client_id and fund_account from it, returning an empty string when dataSet is null.
 */
package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class DateRangeRequest extends BaseRequest {

	public DateRangeRequest() {
		super(7757);
	}

	/**
	 * 开始日期
	 */
	public final void setBeginDate(String begin_date) {
		// The value is stored as the given string, with no date parsing and no range check against
		// end_date.
		if (dataSet != null) {
			dataSet.addColumn("begin_date");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("begin_date", begin_date);
		}
	}

	/**
	 * 截止日期
	 */
	public final void setEndDate(String end_date) {
		if (dataSet != null) {
			dataSet.addColumn("end_date");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("end_date", end_date);
		}
	}

	/**
	 * 市场类别
	 */
	@Override
	public final void setExchangeType(String exchange_type) {
		if (dataSet != null) {
			dataSet.addColumn("exchange_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("exchange_type", exchange_type);
		}
	}

	/**
	 * 客户编号
	 */
	@Override
	public final String getClientId() {
		return dataSet != null ? dataSet.getString("client_id") : "";
	}

	/**
	 * 资金账号
	 */
	@Override
	public final String getFundAccount() {
		return dataSet != null ? dataSet.getString("fund_account") : "";
	}

}
