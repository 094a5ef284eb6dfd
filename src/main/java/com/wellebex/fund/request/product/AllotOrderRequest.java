/*
 * Fills an outgoing request for function id 10414, where each setter stores one string under a
 * fixed column name in the dataSet inherited from BaseRequest. Setters can run in any order, and
 * each one does nothing while dataSet is null.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class AllotOrderRequest extends BaseRequest {
	/**
	 * 构造函数
	 */
	public AllotOrderRequest() {
		super(10414);
	}

	/**
	 * 设置 分红方案
	 * 
	 * @param field
	 *            分红方案
	 */
	public final void setAllotNo(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("allot_no");
			// A row is appended only when the dataset is empty, so the setters never add a second
			// row.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("allot_no", field);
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

}
