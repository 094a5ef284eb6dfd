/*
 * Query request on function 28529 that writes action_in, exchange_type and query_type into the
 * current dataset row. It reads fund_account, giving an empty string when there is no dataset.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按操作代码查询的请求包.
 */
public final class QueryActionRequest extends BaseRequest {

	public QueryActionRequest() {
		super(28529);
	}

	/*
	 * 操作代码
	 */
	public final void setActionIn(String actionIn) {
		// Like every setter here, this appends a row only while the dataset is empty, so the three
		// fields share one row.
		if (dataSet != null) {
			dataSet.addColumn("action_in");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("action_in", actionIn);
		}
	}

	@Override
	public final void setExchangeType(String exchangeType) {
		if (dataSet != null) {
			dataSet.addColumn("exchange_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("exchange_type", exchangeType);
		}
	}

	/*
	 * 查询类别
	 */
	public final void setQueryType(String queryType) {
		if (dataSet != null) {
			dataSet.addColumn("query_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("query_type", queryType);
		}
	}

	/**
	 * 资金帐户
	 */
	@Override
	public final String getFundAccount() {
		return dataSet != null ? dataSet.getString("fund_account") : "";
	}
}
