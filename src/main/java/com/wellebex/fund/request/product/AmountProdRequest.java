/*
 * Carries a request for function id 10413 that is either built empty or rebuilt from a serialized
 * buffer. Its string setters write into the inherited dataSet, and a getter reads serial_no back
 * from that dataset. Both the setters and the getter skip the dataset when it is null.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class AmountProdRequest extends BaseRequest {
	/**
	 * 构造函数
	 * 
	 * @param buffer
	 *            序列化对象
	 */
	public AmountProdRequest(byte[] buffer) {
		super(buffer);
		// Called after super(buffer) so that both constructors apply the same id, 10413.
		setFunctionId(10413);
	}

	/**
	 * 构造函数
	 */
	public AmountProdRequest() {
		super(10413);
	}

	/**
	 * 设置 确认金额
	 * 
	 * @param field
	 *            确认金额
	 */
	public final void setAmount(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("amount");
			// The first setter called on an empty dataset creates the row that the later setters
			// reuse.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("amount", field);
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
		// Defaults to an empty string, which is returned unchanged when dataSet is null.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("serial_no");
		}
		return field;
	}

}
