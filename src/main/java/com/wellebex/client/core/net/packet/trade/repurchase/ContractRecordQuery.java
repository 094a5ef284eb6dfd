/*
 * Builds the query for function 7786: nine setters write filter columns such as dates, contract
 * id, exchange type and stock account into the inherited dataSet, and the getters read result
 * columns back from it. Every setter follows one pattern: it does nothing when dataSet is null,
 * adds its column, appends a row only if none exists, then sets the string, so the setters add at
 * most one row between them. Every getter returns an empty string when dataSet is null.
 * getMarketValue has no column of its own and reads through getReMarketValue.
 */
package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * <p>
 * Description:合约成交记录查询
 */
public final class ContractRecordQuery extends BaseRequest {

	/**
	 * Rebuilds from raw bytes, then sets function id 7786 so it matches the no-argument
	 * constructor.
	 */
	public ContractRecordQuery(byte[] data) {
		super(data);
		setFunctionId(7786);
	}

	public ContractRecordQuery() {
		super(7786);
	}

	/**
	 * 合约到期日开始
	 */
	public final void setBackBeginDate(String back_begin_date) {
		// A null dataSet makes the call a no-op with no error, so the date is dropped.
		if (dataSet != null) {
			dataSet.addColumn("back_begin_date");
			// Example: on an empty set the first setter sees 0 rows and appends one; a later
			// setter sees 1 row and skips the append.
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("back_begin_date", back_begin_date);
		}
	}

	/**
	 * 合约到期日结束
	 */
	public final void setBackEndDate(String back_end_date) {
		if (dataSet != null) {
			dataSet.addColumn("back_end_date");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("back_end_date", back_end_date);
		}
	}

	/**
	 * 开始日期
	 */
	public final void setBeginDate(String begin_date) {
		if (dataSet != null) {
			dataSet.addColumn("begin_date");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("begin_date", begin_date);
		}
	}

	/**
	 * 合约号码
	 */
	public final void setContractId(String contract_id) {
		if (dataSet != null) {
			dataSet.addColumn("contract_id");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("contract_id", contract_id);
		}
	}

	/**
	 * 截止日期
	 */
	public final void setEndDate(String end_date) {
		if (dataSet != null) {
			dataSet.addColumn("end_date");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("end_date", end_date);
		}
	}

	/**
	 * 市场类别
	 */
	@Override
	public final void setExchangeType(String exchange_type) {
		// Overrides the inherited setExchangeType so exchange_type is written into dataSet the
		// same way as the other parameters.
		if (dataSet != null) {
			dataSet.addColumn("exchange_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("exchange_type", exchange_type);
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
	 * 品种代码
	 */
	public final void setSrpKind(String srp_kind) {
		if (dataSet != null) {
			dataSet.addColumn("srp_kind");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("srp_kind", srp_kind);
		}
	}

	/**
	 * 证券账号
	 */
	public final void setStockAccount(String stock_account) {
		if (dataSet != null) {
			dataSet.addColumn("stock_account");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("stock_account", stock_account);
		}
	}

	/**
	 * 折算率
	 */
	public final String getAvMarginRatio() {
		// Returns "" when dataSet is null, which cannot be told apart from a column that holds an
		// empty string.
		return dataSet != null ? dataSet.getString("av_margin_ratio") : "";
	}

	/**
	 * 客户编号
	 */
	@Override
	public final String getClientId() {
		// Overrides the inherited getter to read client_id from dataSet.
		return dataSet != null ? dataSet.getString("client_id") : "";
	}

	/**
	 * 合约编号
	 */
	public final String getContractId() {
		// Reads contract_id, the same column that setContractId writes.
		return dataSet != null ? dataSet.getString("contract_id") : "";
	}

	/**
	 * 购回日期
	 */
	public final String getDateBack() {
		return dataSet != null ? dataSet.getString("date_back") : "";
	}

	/**
	 * 购回数量
	 */
	public final String getEntrustBalance() {
		return dataSet != null ? dataSet.getString("entrust_balance") : "";
	}

	/**
	 * 委托日期
	 */
	public final String getEntrustDate() {
		return dataSet != null ? dataSet.getString("entrust_date") : "";
	}

	/**
	 * 市场类别
	 */
	public final String getExchangeType() {
		// Reads exchange_type, the column the overriding setExchangeType writes.
		return dataSet != null ? dataSet.getString("exchange_type") : "";
	}

	/**
	 * 资金账号
	 */
	@Override
	public final String getFundAccount() {
		return dataSet != null ? dataSet.getString("fund_account") : "";
	}

	/**
	 * 资金提供方编号
	 */
	public final String getFunderNo() {
		return dataSet != null ? dataSet.getString("funder_no") : "";
	}

	/**
	 * 资金用途
	 */
	public final String getFundUsage() {
		return dataSet != null ? dataSet.getString("fund_usage") : "";
	}

	/**
	 * 合约编号
	 */
	public final String getJoinContractId() {
		// Reads join_contract_id, a different column from the contract_id read by getContractId.
		return dataSet != null ? dataSet.getString("join_contract_id") : "";
	}

	/**
	 * 预警线
	 */
	public final String getMarginAlertRatio() {
		return dataSet != null ? dataSet.getString("margin_alert_ratio") : "";
	}

	/**
	 * 系统合同编号
	 */
	public final String getPapercontId() {
		return dataSet != null ? dataSet.getString("papercont_id") : "";
	}

	/**
	 * 实际购回日期
	 */
	public final String getRealDateBack() {
		return dataSet != null ? dataSet.getString("real_date_back") : "";
	}

	/**
	 * 回购市值
	 */
	public final String getReMarketValue() {
		return dataSet != null ? dataSet.getString("re_market_value") : "";
	}

	/**
	 * 申报方式
	 */
	public final String getSrpApplyType() {
		return dataSet != null ? dataSet.getString("srp_apply_type") : "";
	}

	/**
	 * 品种代码
	 */
	public final String getSrpKind() {
		return dataSet != null ? dataSet.getString("srp_kind") : "";
	}

	/**
	 * 证券账号
	 */
	public final String getStockAccount() {
		return dataSet != null ? dataSet.getString("stock_account") : "";
	}

	/**
	 * 证券代码
	 */
	public final String getStockCode() {
		return dataSet != null ? dataSet.getString("stock_code") : "";
	}

	/**
	 * 证券名称
	 */
	public final String getStockName() {
		return dataSet != null ? dataSet.getString("stock_name") : "";
	}

	/*
	 * 与 getReMarketValue 相同
	 */
	public final String getMarketValue() {
		// Delegates instead of reading a column, so it always returns exactly what
		// getReMarketValue returns, including "" for a null dataSet.
		return getReMarketValue();
	}

	/*
	 * 参考数量
	 */
	public final String getReferenceAmount() {
		return dataSet != null ? dataSet.getString("reference_amount") : "";
	}

	/*
	 * 应补保证金
	 */
	public final String getRequiredDeposit() {
		return dataSet != null ? dataSet.getString("required_deposit") : "";
	}

	/*
	 * 当前保证金
	 */
	public final String getCurrentDeposit() {
		return dataSet != null ? dataSet.getString("current_deposit") : "";
	}
}
