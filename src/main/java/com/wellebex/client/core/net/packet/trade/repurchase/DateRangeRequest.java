package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.client.core.net.packet.trade.BaseRequest;

public final class DateRangeRequest extends BaseRequest {

	/**
	 * Request for function 7757 bounded by begin and end dates plus market type.
	 */
	public DateRangeRequest() {
		super(7757);
	}

	/**
	 * 开始日期
	 */
	public final void setBeginDate(String begin_date) {
		// No order or range check is made between begin_date and end_date; values are passed
		// through as given.
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("begin_date");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("begin_date", begin_date);
		}
	}

	/**
	 * 截止日期
	 */
	public final void setEndDate(String end_date) {
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("end_date");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("end_date", end_date);
		}
	}

	/**
	 * 市场类别
	 */
	@Override
	public final void setExchangeType(String exchange_type) {
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("exchange_type");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("exchange_type", exchange_type);
		}
	}

	/**
	 * 客户编号
	 */
	@Override
	public final String getClientId() {
		// Returns an empty string rather than null when the dataset is missing.
		return softKeyBoard != null ? softKeyBoard.getString("client_id") : "";
	}

	/**
	 * 资金账号
	 */
	@Override
	public final String getFundAccount() {
		// Reads fund_account from the dataset row, not from the base class.
		return softKeyBoard != null ? softKeyBoard.getString("fund_account") : "";
	}

}
