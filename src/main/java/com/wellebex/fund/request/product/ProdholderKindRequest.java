/*
 * Carries a function 10420 request with a holder kind and a seller code written into the inherited
 * dataSet. A getter reads serial_no back from that dataset. A buffer constructor rebuilds a
 * serialized request and applies the same id.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class ProdholderKindRequest extends BaseRequest {
	/**
	 * 构造函数
	 * 
	 * @param buffer
	 *            序列化对象
	 */
	public ProdholderKindRequest(byte[] buffer) {
		super(buffer);
		// Set after super(buffer) so that this path also ends with 10420.
		setFunctionId(10420);
	}

	/**
	 * 构造函数
	 */
	public ProdholderKindRequest() {
		super(10420);
	}

	/**
	 * 设置 基金账号种类
	 * 
	 * @param field
	 *            基金账号种类
	 */
	public final void setProdholderKind(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("prodholder_kind");
			// Only an empty dataset gets a row, so the second setter reuses it.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("prodholder_kind", field);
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
		// An empty string is the result when dataSet is null.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("serial_no");
		}
		return field;
	}

}
