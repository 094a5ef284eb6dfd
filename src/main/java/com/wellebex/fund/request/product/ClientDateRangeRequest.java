/*
 * Builds a function 10940 request that takes a begin date and an end date as plain strings. Client
 * and fund account values are read from the same dataSet through overrides of the BaseRequest
 * getters. Nothing checks the two dates against each other, and they are stored exactly as given.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class ClientDateRangeRequest extends BaseRequest {
	/**
	 * 构造函数
	 */
	public ClientDateRangeRequest() {
		super(10940);
	}

	/**
	 * 设置 日历开始日期
	 * 
	 * @param field
	 *            日历开始日期
	 */
	public final void setBeginDate(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("begin_date");
			// Whichever date setter runs first on an empty dataset appends the row that the other
			// setter then writes into.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("begin_date", field);
		}
	}

	/**
	 * 设置 日历结束日期
	 * 
	 * @param field
	 *            日历结束日期
	 */
	public final void setEndDate(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("end_date");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("end_date", field);
		}
	}

	/**
	 * 返回 客户号
	 * 
	 * @return 客户号
	 */
	@Override
	public final String getClientId() {
		// Returns an empty string rather than null when there is no dataSet.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("client_id");
		}
		return field;
	}

	/**
	 * 返回 基金帐号
	 * 
	 * @return 基金帐号
	 */
	@Override
	public final String getFundAccount() {
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("fund_account");
		}
		return field;
	}

}
