/*
 * Builds a function 10932 request whose two setters store a begin date and an end date as strings
 * in the inherited dataSet.
 */
package com.wellebex.fund.request.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class DateRangeRequest extends BaseRequest {
	/**
	 * 构造函数
	 */
	public DateRangeRequest() {
		super(10932);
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
			// The first date setter on an empty dataset appends the row that the other one then
			// reuses.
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
