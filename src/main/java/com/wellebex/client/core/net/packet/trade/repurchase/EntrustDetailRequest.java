/*
 * Builds the request for function 7789 from thirteen setters and no getters. Each setter writes
 * one column of the inherited dataSet: it does nothing when dataSet is null, adds the column,
 * appends a row only if the set is empty, then sets the string, so the setters add at most one row
 * between them. Its columns are those of the EntrustAmountRequest setters plus fund_usage and
 * papercont_id, and it has only the no-argument constructor.
 */
package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * <p>
 * Description:购回委托
 */
public final class EntrustDetailRequest extends BaseRequest {

	/**
	 * This is the only constructor; there is no byte-array form, so every instance starts from
	 * super(7789).
	 */
	public EntrustDetailRequest() {
		super(7789);
	}

	/**
	 * 购回日期
	 */
	public final void setDateBack(String date_back) {
		// Example: on an empty set this call appends the first row before writing; any later
		// setter sees one row and skips appendRow.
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
		if (dataSet != null) {
			dataSet.addColumn("entrust_amount");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("entrust_amount", entrust_amount);
		}
	}

	/**
	 * 购回数量(元)
	 */
	public final void setEntrustBalance(String entrust_balance) {
		// entrust_balance and entrust_amount are separate columns, each set only by its own
		// setter.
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
		// Overrides the inherited setExchangeType so the value lands in the exchange_type column
		// of dataSet; a null dataSet drops it.
		if (dataSet != null) {
			dataSet.addColumn("exchange_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("exchange_type", exchange_type);
		}
	}

	/**
	 * 资金提供方编号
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
	 * 资金用途
	 */
	public final void setFundUsage(String fund_usage) {
		// fund_usage is one of the two columns this request sends that EntrustAmountRequest does
		// not.
		if (dataSet != null) {
			dataSet.addColumn("fund_usage");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("fund_usage", fund_usage);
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
	 * 系统合同编号
	 */
	public final void setPapercontId(String papercont_id) {
		// papercont_id is written as the given string with no checks; a null argument is passed to
		// setString as it is.
		if (dataSet != null) {
			dataSet.addColumn("papercont_id");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("papercont_id", papercont_id);
		}
	}

	/**
	 * 回购方式类别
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
	 * 品种代码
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

}
