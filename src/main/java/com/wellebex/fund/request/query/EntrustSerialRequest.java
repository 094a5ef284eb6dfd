/*
 * Carries a function 10312 request whose setters write an entrust balance, a product code and a
 * seller code into the inherited dataSet. A getter reads serial_no from the same dataset. A buffer
 * constructor rebuilds a serialized request and reapplies the id.
 */
package com.wellebex.fund.request.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EntrustSerialRequest extends BaseRequest {
	/**
	 * 构造函数
	 * 
	 * @param buffer
	 *            序列化对象
	 */
	public EntrustSerialRequest(byte[] buffer) {
		super(buffer);
		// Set after super(buffer) so that both constructors give id 10312.
		setFunctionId(10312);
	}

	/**
	 * 构造函数
	 */
	public EntrustSerialRequest() {
		super(10312);
	}

	/**
	 * 设置 委托意向金
	 * 
	 * @param field
	 *            委托意向金
	 */
	public final void setEntrustBalance(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("entrust_balance");
			// Only an empty dataset gets a row, so the setters share that one row.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			// The balance stays a string, with no numeric check before it is stored.
			this.dataSet.updateString("entrust_balance", field);
		}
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
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("prod_code", field);
		}
	}

	/**
	 * 设置 销售商代码
	 * 
	 * @param field
	 *            销售商代码
	 */
	public final void setProdtaNo(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("prodta_no");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("prodta_no", field);
		}
	}

	/**
	 * 返回 流水号
	 * 
	 * @return 流水号
	 */
	public final String getSerialNo() {
		// Falls back to an empty string when dataSet is null.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("serial_no");
		}
		return field;
	}

}
