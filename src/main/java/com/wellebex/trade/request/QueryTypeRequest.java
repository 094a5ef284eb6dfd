package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按查询类别查询的请求包
 */
public final class QueryTypeRequest extends BaseRequest {

	public QueryTypeRequest() {
		// Function 103 with sub-function 28530. Unlike QueryActionRequest, it has no action_in.
		super(28530);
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
			// As in the other setters, a row is appended only while the dataset has no row.
			dataSet.addColumn("query_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("query_type", queryType);
		}
	}

	/**
	 * 客户号
	 */
	@Override
	public final String getClientId() {
		// Same as the base getters apart from being final.
		return dataSet != null ? dataSet.getString("client_id") : "";
	}

	/*
	 * 资金帐号
	 */
	@Override
	public final String getFundAccount() {
		return dataSet != null ? dataSet.getString("fund_account") : "";
	}
}
