/*
 * Sends function 10352 with a query_mode string and reads the client and fund account strings back
 * through overrides of the BaseRequest getters.
 */
package com.wellebex.fund.request.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class QueryModeRequest extends BaseRequest {
	/**
	 * 构造函数
	 */
	public QueryModeRequest() {
		super(10352);
	}

	/**
	 * 设置 查询方式
	 * 
	 * @param field
	 *            查询方式
	 */
	public final void setQueryMode(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("query_mode");
			// Appends the row only on an empty dataset so that updateString has a row to target.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("query_mode", field);
		}
	}

	/**
	 * 返回 客户号
	 * 
	 * @return 客户号
	 */
	@Override
	public final String getClientId() {
		// Gives an empty string, not null, when dataSet is absent.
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
