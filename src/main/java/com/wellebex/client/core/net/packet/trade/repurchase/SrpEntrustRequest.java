package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.client.core.net.packet.trade.BaseRequest;

/**
 * <p>
 * Description:回购交易委托
 */
public final class SrpEntrustRequest extends BaseRequest {

	/**
	 * Entrust request for function 28538; it has no reply getters of its own.
	 */
	public SrpEntrustRequest() {
		super(28538);
	}

	/**
	 * 合约号码
	 */
	public final void setContractId(String contract_id) {
		// Value goes into row zero; repeated calls overwrite the earlier value.
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("contract_id");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("contract_id", contract_id);
		}
	}

	/**
	 * 委托金额
	 */
	public final void setEntrustBalance(String entrust_balance) {
		// Amount is passed as text with no validation.
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("entrust_balance");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("entrust_balance", entrust_balance);
		}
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
	 * 备注
	 */
	public final void setRemark(String remark) {
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("remark");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("remark", remark);
		}
	}

	/**
	 * 申报类别
	 */
	public final void setSrpApplyType(String srp_apply_type) {
		// Sent as srp_apply_type, the same column ContractRecordQuery reads back.
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("srp_apply_type");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("srp_apply_type", srp_apply_type);
		}
	}

	/**
	 * 品种代码(回购编码)
	 */
	public final void setSrpKind(String srp_kind) {
		// Despite the description mentioning a repurchase code, this fills the srp_kind column.
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("srp_kind");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("srp_kind", srp_kind);
		}
	}

	/**
	 * 证券代码
	 */
	public final void setStockCode(String stock_code) {
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("stock_code");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("stock_code", stock_code);
		}
	}

}
