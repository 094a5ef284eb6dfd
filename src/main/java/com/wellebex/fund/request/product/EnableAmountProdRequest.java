/*
 * Requests function 10451 with a product code and reads three account and amount strings back from
 * the inherited dataSet. Two of those reads override BaseRequest getters. The buffer constructor
 * restores a serialized request and then applies the same id.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EnableAmountProdRequest extends BaseRequest {
	/**
	 * 构造函数
	 * 
	 * @param buffer
	 *            序列化对象
	 */
	public EnableAmountProdRequest(byte[] buffer) {
		super(buffer);
		// Set after super(buffer) so that this path ends with id 10451, like the no-argument
		// constructor.
		setFunctionId(10451);
	}

	/**
	 * 构造函数
	 */
	public EnableAmountProdRequest() {
		super(10451);
	}

	/**
	 * 设置 基金代码
	 * 
	 * @param field
	 *            基金代码
	 */
	public final void setProdCode(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("prod_code");
			// A row is appended only if none exists yet, so updateString has a row to write into.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("prod_code", field);
		}
	}

	/**
	 * 返回 客户号
	 * 
	 * @return 客户号
	 */
	@Override
	public final String getClientId() {
		// An absent dataSet yields an empty string rather than null.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("client_id");
		}
		return field;
	}

	/**
	 * 返回 可用份额
	 * 
	 * @return 可用份额
	 */
	public final String getEnableAmount() {
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("enable_amount");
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
