/*
 * Builds a function 10601 request carrying one prod_type string in the inherited dataSet, and
 * skips the write when that dataset is null.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class ProdTypeRequest extends BaseRequest {
	/**
	 * 构造函数
	 * 
	 * @param buffer
	 *            序列化对象
	 */
	public ProdTypeRequest(byte[] buffer) {
		super(buffer);
		setFunctionId(10601);
	}

	/**
	 * 构造函数
	 */
	public ProdTypeRequest() {
		super(10601);
	}

	/**
	 * 设置 产品种类
	 * 
	 * @param field
	 *            产品种类
	 */
	public final void setProdType(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("prod_type");
			// Appends the one row the setter needs when the dataset is still empty.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("prod_type", field);
		}
	}

}
