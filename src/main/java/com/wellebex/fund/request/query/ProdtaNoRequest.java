/*
 * Sends function 10320 with a seller code written into the inherited dataSet and reads serial_no
 * back from it. The buffer constructor reapplies the same id after restoring.
 */
package com.wellebex.fund.request.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class ProdtaNoRequest extends BaseRequest {
	/**
	 * 构造函数
	 * 
	 * @param buffer
	 *            序列化对象
	 */
	public ProdtaNoRequest(byte[] buffer) {
		super(buffer);
		// Set after super(buffer) so that this path ends with 10320.
		setFunctionId(10320);
	}

	/**
	 * 构造函数
	 */
	public ProdtaNoRequest() {
		super(10320);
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
		// Returns an empty string when there is no dataSet.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("serial_no");
		}
		return field;
	}

}
