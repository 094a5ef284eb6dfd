/*
 * Builds the request for function 7791 with setters for date_back, exchange_type and
 * join_contract_id, each writing into the inherited dataSet and doing nothing when it is null;
 * unlike DateBackRateInfo it has only the no-argument constructor and no getters.
 */
package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * <p>
 * Description:质押回购合约查询
 */
public final class DateBackRequest extends BaseRequest {

	public DateBackRequest() {
		super(7791);
	}

	/**
	 * 购回日期
	 */
	public final void setDateBack(String date_back) {
		// appendRow runs only on an empty set, so the three setters leave at most one row between
		// them.
		if (dataSet != null) {
			dataSet.addColumn("date_back");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("date_back", date_back);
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

}
