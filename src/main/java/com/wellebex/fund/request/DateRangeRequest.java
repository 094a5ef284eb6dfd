/*
 * Builds the function 28515 query over a date range with setters only: the begin date, end date
 * and market each go into one shared dataset row, created by whichever setter runs first.
 */
package com.wellebex.fund.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按照日期区间范围查询某用户（一般股东）的预约记录<br>
 * 功能号：28515
 * 
 */
public final class DateRangeRequest extends BaseRequest {

	public DateRangeRequest() {
		super(28515);
	}

	/**
	 * 起始日期[43]
	 * 
	 * @param value
	 *            开始表示日期所处该期间的第一天 日期格式为YYYYMMDD
	 */
	public final void setBeginDate(String value) {
		if (dataSet != null) {
			dataSet.addColumn("begin_date");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("begin_date", value);
		}
	}

	/**
	 * 截止日期[96]
	 * 
	 * @param value
	 *            结束表示日期所处该期间的最后一天 日期格式为YYYYMMDD
	 */
	public final void setEndDate(String value) {
		// If the dataset is null, the call does nothing and reports no failure.
		if (dataSet != null) {
			dataSet.addColumn("end_date");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("end_date", value);
		}
	}

	/**
	 * 交易市场[206]
	 * 
	 * @param value
	 *            交易市场 (0 上海Ａ股 1 深圳Ａ股)
	 */
	@Override
	public final void setExchangeType(String value) {
		if (dataSet != null) {
			dataSet.addColumn("exchange_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("exchange_type", value);
		}
	}

}
