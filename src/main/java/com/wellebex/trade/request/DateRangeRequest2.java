/*
 * Request on function 28531 that carries a begin and end date in the current dataset row. It also
 * has final reads of client_id and fund_account that return an empty string without a dataset.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/*
 * 按时间段查询
 */
public final class DateRangeRequest2 extends BaseRequest {

	public DateRangeRequest2() {
		// Parent 103 comes from BaseRequest(int child).
		super(28531);
	}

	/*
	 * 开始时间
	 */
	public final void setBeginDate(String beginDate) {
		if (dataSet != null) {
			dataSet.addColumn("begin_date");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("begin_date", beginDate);
		}
	}

	/*
	 * 结束时间
	 */
	public final void setEndDate(String endDate) {
		if (dataSet != null) {
			dataSet.addColumn("end_date");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("end_date", endDate);
		}
	}

	/*
	 * 客户号
	 */
	@Override
	public final String getClientId() {
		return dataSet != null ? dataSet.getString("client_id") : "";
	}

	/*
	 * 资金帐户
	 */
	@Override
	public final String getFundAccount() {
		return dataSet != null ? dataSet.getString("fund_account") : "";
	}
}
