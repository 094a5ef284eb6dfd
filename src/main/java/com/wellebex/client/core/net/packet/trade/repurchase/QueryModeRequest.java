package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.client.core.net.packet.trade.BaseRequest;

public final class QueryModeRequest extends BaseRequest {

	/**
	 * Request for function 7787; the overridden getters read its reply fields.
	 */
	public QueryModeRequest() {
		super(7787);
	}

	/**
	 * 市场类别
	 */
	@Override
	public final void setExchangeType(String exchange_type) {
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("exchange_type");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("exchange_type", exchange_type);
		}
	}

	/**
	 * 查询方式
	 */
	public final void setQueryMode(String query_mode) {
		// query_mode and query_type go into two separate columns.
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("query_mode");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("query_mode", query_mode);
		}
	}

	/**
	 * 查询类别
	 */
	public final void setQueryType(String query_type) {
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("query_type");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("query_type", query_type);
		}
	}

	/**
	 * 客户代码
	 */
	@Override
	public final String getClientId() {
		// Returns an empty string, never null, when there is no dataset.
		return softKeyBoard != null ? softKeyBoard.getString("client_id") : "";
	}

	/**
	 * 资金账号
	 */
	@Override
	public final String getFundAccount() {
		return softKeyBoard != null ? softKeyBoard.getString("fund_account") : "";
	}

}
