/*
 * Builds the request for function 7792: three setters write date_back, exchange_type and
 * join_contract_id into the inherited dataSet, and two getters read ex_farex and expire_year_rate,
 * returning an empty string when dataSet is null.
 */
package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class DateBackRateInfo extends BaseRequest {

	/**
	 * Sets id 7792 after super(data), matching the no-argument constructor.
	 */
	public DateBackRateInfo(byte[] data) {
		super(data);
		setFunctionId(7792);
	}

	public DateBackRateInfo() {
		super(7792);
	}

	/**
	 * 购回日期
	 */
	public final void setDateBack(String date_back) {
		// Adds the column, appends a first row only if the set has none, then stores the value; a
		// null dataSet drops it silently.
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

	/**
	 * 合约利率
	 */
	public final String getExFarex() {
		return dataSet != null ? dataSet.getString("ex_farex") : "";
	}

	/**
	 * 到期购回利率
	 */
	public final String getExpireYearRate() {
		return dataSet != null ? dataSet.getString("expire_year_rate") : "";
	}

}
