/*
 * Builds a function 10943 request whose two setters store a begin date and an end date as strings
 * in the inherited dataSet.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class TradeDateRangeRequest extends BaseRequest {
	/**
	 * 构造函数
	 */
	public TradeDateRangeRequest() {
		super(10943);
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
			// A row is appended only on an empty dataset, so both dates share one row.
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
