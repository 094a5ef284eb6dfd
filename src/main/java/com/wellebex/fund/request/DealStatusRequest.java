package com.wellebex.fund.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 查询预约记录<br>
 * 功能号：28512
 * 
 */
public final class DealStatusRequest extends BaseRequest {

	/**
	 * Only a no-argument constructor exists for function 28512.
	 */
	public DealStatusRequest() {
		super(28512);
	}

	/**
	 * 成交状态[314]
	 * 
	 * @param value
	 *            成交状态(0 全部或资金账户下查询全部 0 未成交 3 部分成交 4 部分成交已撤 5 全部成交 6 全部成交已撤 7 废单 9
	 *            未报)
	 */
	public final void setDealStatus(String value) {
		// The documented codes list 0 twice, for both all and not filled; the value is passed
		// unchanged.
		if (dataSet != null) {
			dataSet.addColumn("deal_status");
			// The first setter creates the single row used by all fields.
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("deal_status", value);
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

	/**
	 * 查询类型[700]
	 * 
	 * @param value
	 *            查询类型(0 返回业务查询的所有数据 1 返回业务查询预约数据)
	 */
	public final void setQueryType(String value) {
		// 0 returns all business data and 1 returns only reservation data, per the field
		// description.
		if (dataSet != null) {
			dataSet.addColumn("query_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("query_type", value);
		}
	}

	/**
	 * 客户代码[110]
	 */
	@Override
	public final String getClientId() {
		// Empty string when no dataset exists.
		return (dataSet != null) ? dataSet.getString("client_id") : "";
	}

	/**
	 * 资金帐号[303]
	 */
	@Override
	public final String getFundAccount() {
		return (dataSet != null) ? dataSet.getString("fund_account") : "";
	}

}
