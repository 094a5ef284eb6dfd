/*
 * Sends function 10493 with a single entrust_no string written into the inherited dataSet, and
 * does nothing while that dataSet is null.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EntrustNoRequest extends BaseRequest {
	/**
	 * 构造函数
	 */
	public EntrustNoRequest() {
		super(10493);
	}

	/**
	 * 设置 委托序号
	 * 
	 * @param field
	 *            委托序号
	 */
	public final void setEntrustNo(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("entrust_no");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("entrust_no", field);
		}
	}

}
