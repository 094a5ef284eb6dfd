/*
 * Builds the function 28517 check of a merge declaration: setters place the component code,
 * amount, market, shareholder account and security code into one dataset row, and getters read the
 * end date and entrust number back. Every setter follows the same steps, and the getters return an
 * empty string when there is no dataset.
 */
package com.wellebex.fund.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 在份额合并时，申请用户的货币市场基金份额合并至含债券E TF 或含回购ETF 的申报数量是否合法<br>
 * 功能号：28517
 * 
 */
public final class ComponentEntrustRequest extends BaseRequest {

	public ComponentEntrustRequest(byte[] bytes) {
		super(bytes);
		setFunctionId(28517);
	}

	public ComponentEntrustRequest() {
		super(28517);
	}

	/**
	 * 成份代码[238]
	 * 
	 * @param value
	 *            成份代码
	 */
	public final void setComponentCode(String value) {
		// The row is appended only when the row count is zero, so calling the setters in any order
		// still yields a single row.
		if (dataSet != null) {
			dataSet.addColumn("component_code");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("component_code", value);
		}
	}

	/**
	 * 委托金额[42]
	 * 
	 * @param value
	 *            委托金额 为资金发生数，委托类别为买入冻结时，表示要冻结的资金数
	 */
	public final void setEntrustBalance(String value) {
		// The amount is passed as a string and written as given, with no check of its format or
		// sign.
		if (dataSet != null) {
			dataSet.addColumn("entrust_balance");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("entrust_balance", value);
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
	 * 股东代码[204]
	 * 
	 * @param value
	 *            股东帐户 用于记录客户的统一编码，以及股份托管的信息
	 */
	public final void setStockAccount(String value) {
		if (dataSet != null) {
			dataSet.addColumn("stock_account");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("stock_account", value);
		}
	}

	/**
	 * 证券代码[205]
	 * 
	 * @param value
	 *            证券代码 用于定位股票
	 */
	public final void setStockCode(String value) {
		if (dataSet != null) {
			dataSet.addColumn("stock_code");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("stock_code", value);
		}
	}

	/**
	 * 截止日期
	 */
	public final String getEndDate() {
		return (dataSet != null) ? dataSet.getString("end_date") : "";
	}

	/**
	 * 委托流水号
	 */
	public final String getEntrustNo() {
		// Like the end date, this reads a field that no setter in this class writes.
		return (dataSet != null) ? dataSet.getString("entrust_no") : "";
	}

}
