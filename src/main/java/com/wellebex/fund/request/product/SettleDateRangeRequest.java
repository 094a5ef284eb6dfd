package com.wellebex.fund.request.product;

import com.wellebex.trade.sdk.common.fund.request.BaseRequest;

/**
 * Request for function 10941 taking a begin and end date.
 */
public final class SettleDateRangeRequest extends BaseRequest {
	/**
	 * 构造函数
	 */
	public SettleDateRangeRequest() {
		super(10941);
	}

	/**
	 * 设置 日历开始日期
	 * 
	 * @param field
	 *            日历开始日期
	 */
	public final void setBeginDate(String field) {
		// Either date setter may come first; the first creates the single row.
		if (this.packet != null) {
			this.packet.addField("begin_date");
			if (this.packet.getRowCount() == 0) {
				this.packet.appendRow();
			}
			this.packet.updateString("begin_date", field);
		}
	}

	/**
	 * 设置 日历结束日期
	 * 
	 * @param field
	 *            日历结束日期
	 */
	public final void setEndDate(String field) {
		// No ordering or format check is made on the dates.
		if (this.packet != null) {
			this.packet.addField("end_date");
			if (this.packet.getRowCount() == 0) {
				this.packet.appendRow();
			}
			this.packet.updateString("end_date", field);
		}
	}

}
