/*
 * Builds the request for function 7787: setters write exchange_type, query_mode and query_type
 * into the inherited dataSet, and the overridden getClientId and getFundAccount read client_id and
 * fund_account from it.
 */
package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class QueryModeRequest extends BaseRequest {

	public QueryModeRequest() {
		super(7787);
	}

	/**
	 * 市场类别
	 */
	@Override
	public final void setExchangeType(String exchange_type) {
		if (dataSet != null) {
			dataSet.addColumn("exchange_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("exchange_type", exchange_type);
		}
	}

	/**
	 * 查询方式
	 */
	public final void setQueryMode(String query_mode) {
		// query_mode and query_type are separate columns; each setter adds only its own column and
		// appends a row only if the set is empty.
		if (dataSet != null) {
			dataSet.addColumn("query_mode");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("query_mode", query_mode);
		}
	}

	/**
	 * 查询类别
	 */
	public final void setQueryType(String query_type) {
		if (dataSet != null) {
			dataSet.addColumn("query_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("query_type", query_type);
		}
	}

	/**
	 * 客户代码
	 */
	@Override
	public final String getClientId() {
		// Returns "" when dataSet is null.
		return dataSet != null ? dataSet.getString("client_id") : "";
	}

	/**
	 * 资金账号
	 */
	@Override
	public final String getFundAccount() {
		return dataSet != null ? dataSet.getString("fund_account") : "";
	}

}
