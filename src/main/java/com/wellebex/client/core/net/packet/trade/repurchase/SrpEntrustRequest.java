/*
 * Builds the request for function 28538 from seven setters and no getters: contract_id,
 * entrust_balance, exchange_type, remark, srp_apply_type, srp_kind and stock_code. Each writes
 * into the inherited dataSet, does nothing when dataSet is null, and appends a row only when the
 * set is empty, so the setters add at most one row between them.
 */
package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * <p>
 * Description:回购交易委托
 */
public final class SrpEntrustRequest extends BaseRequest {

	/**
	 * This is the only constructor; function id 28538 is fixed here.
	 */
	public SrpEntrustRequest() {
		super(28538);
	}

	/**
	 * 合约号码
	 */
	public final void setContractId(String contract_id) {
		// Example: calling setContractId first on an empty set appends the row; setEntrustBalance
		// afterwards finds one row and only adds its column and value.
		if (dataSet != null) {
			dataSet.addColumn("contract_id");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("contract_id", contract_id);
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
	 * 备注
	 */
	public final void setRemark(String remark) {
		// remark is stored as given, with no length or null check in this method.
		if (dataSet != null) {
			dataSet.addColumn("remark");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("remark", remark);
		}
	}

	/**
	 * 申报类别
	 */
	public final void setSrpApplyType(String srp_apply_type) {
		if (dataSet != null) {
			dataSet.addColumn("srp_apply_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("srp_apply_type", srp_apply_type);
		}
	}

	/**
	 * 品种代码(回购编码)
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
