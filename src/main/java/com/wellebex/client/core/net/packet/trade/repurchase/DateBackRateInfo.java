package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.client.core.net.packet.trade.BaseRequest;

public final class DateBackRateInfo extends BaseRequest {

	/**
	 * Parses a reply and stamps function id 7792 onto it.
	 */
	public DateBackRateInfo(byte[] data) {
		super(data);
		setFunctionId(7792);
	}

	/**
	 * Outgoing form of function 7792, keyed by repurchase date, market and contract.
	 */
	public DateBackRateInfo() {
		super(7792);
	}

	/**
	 * 购回日期
	 */
	public final void setDateBack(String date_back) {
		// Appends a row only if none exists, so the three setters may run in any order.
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("date_back");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("date_back", date_back);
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
	 * 合约编号
	 */
	public final void setJoinContractId(String join_contract_id) {
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("join_contract_id");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("join_contract_id", join_contract_id);
		}
	}

	/**
	 * 合约利率
	 */
	public final String getExFarex() {
		// Rate fields come back as strings; an empty string means there was no dataset, not a zero
		// rate.
		return softKeyBoard != null ? softKeyBoard.getString("ex_farex") : "";
	}

	/**
	 * 到期购回利率
	 */
	public final String getExpireYearRate() {
		// Reads expire_year_rate, the same column EntrustAmountRequest exposes.
		return softKeyBoard != null ? softKeyBoard.getString("expire_year_rate") : "";
	}

}
