/*
 * Builds a function 10933 request whose two setters store a begin date and an end date as strings
 * in the inherited dataSet.
 */
package com.wellebex.fund.request.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class ProdDateRangeRequest extends BaseRequest {
	/**
	 * 构造函数
	 */
	public ProdDateRangeRequest() {
		super(10933);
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
			// An empty dataset gets its one row here, and the other date setter reuses it.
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

}
