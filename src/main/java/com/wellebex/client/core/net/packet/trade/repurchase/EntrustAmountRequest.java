/*
 * Builds the request for function 7790: eleven setters write date, amount, balance, exchange,
 * funder, contract, kind and stock parameters into the inherited dataSet, and three getters read
 * expire_year_rate, fare0 and sdcfare back. Each setter does nothing when dataSet is null, adds
 * its column, and appends a row only when none exists, so the setters add at most one row between
 * them. The getters return an empty string when dataSet is null.
 */
package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EntrustAmountRequest extends BaseRequest {

	/**
	 * Sets id 7790 after super(data), the same id the no-argument constructor passes.
	 */
	public EntrustAmountRequest(byte[] data) {
		super(data);
		setFunctionId(7790);
	}

	public EntrustAmountRequest() {
		super(7790);
	}

	/**
	 * 购回时间
	 */
	public final void setDateBack(String date_back) {
		// Example: the first call on an empty set finds 0 rows, appends one and writes date_back;
		// the next setter finds 1 row and skips the append.
		if (dataSet != null) {
			dataSet.addColumn("date_back");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("date_back", date_back);
		}
	}

	/**
	 * 委托数量(股)
	 */
	public final void setEntrustAmount(String entrust_amount) {
		// entrust_amount and entrust_balance are separate columns; setting one does not fill the
		// other.
		if (dataSet != null) {
			dataSet.addColumn("entrust_amount");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("entrust_amount", entrust_amount);
		}
	}

	/**
	 * 委托金额
	 */
	public final void setEntrustBalance(String entrust_balance) {
		if (dataSet != null) {
			dataSet.addColumn("entrust_balance");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("entrust_balance", entrust_balance);
		}
	}

	/**
	 * 委托日期
	 */
	public final void setEntrustDate(String entrust_date) {
		if (dataSet != null) {
			dataSet.addColumn("entrust_date");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("entrust_date", entrust_date);
		}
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
	 * 资金提供方
	 */
	public final void setFunderNo(String funder_no) {
		if (dataSet != null) {
			dataSet.addColumn("funder_no");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("funder_no", funder_no);
		}
	}

	/**
	 * 合约编号
	 */
	public final void setJoinContractId(String join_contract_id) {
		if (dataSet != null) {
			dataSet.addColumn("join_contract_id");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("join_contract_id", join_contract_id);
		}
	}

	/**
	 * 回购方式
	 */
	public final void setSrpKind(String srp_kind) {
		// srp_kind and srp_kind_code are distinct columns, each written only by its own setter.
		if (dataSet != null) {
			dataSet.addColumn("srp_kind");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("srp_kind", srp_kind);
		}
	}

	/**
	 * 品种编码
	 */
	public final void setSrpKindCode(String srp_kind_code) {
		if (dataSet != null) {
			dataSet.addColumn("srp_kind_code");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("srp_kind_code", srp_kind_code);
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
	 * 证券代码
	 */
	public final void setStockCode(String stock_code) {
		if (dataSet != null) {
			dataSet.addColumn("stock_code");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("stock_code", stock_code);
		}
	}

	/**
	 * 合同利率
	 */
	public final String getExpireYearRate() {
		// Returns "" when dataSet is null; otherwise it returns whatever dataSet holds under
		// expire_year_rate, as a string.
		return dataSet != null ? dataSet.getString("expire_year_rate") : "";
	}

	/**
	 * 费用合计
	 */
	public final String getFare0() {
		return dataSet != null ? dataSet.getString("fare0") : "";
	}

	/**
	 * 购回利息
	 */
	public final String getSdcfare() {
		return dataSet != null ? dataSet.getString("sdcfare") : "";
	}

}
