/*
 * Builds the request for function 28541: setOccurBalance writes occur_balance into the inherited
 * dataSet, and the getters read balance, interest and penalty_balance from it, returning an empty
 * string when dataSet is null.
 */
package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * <p>
 * Description:计息余额/计息利息查询
 */
public final class BalanceInterestInfo extends BaseRequest {

	/**
	 * Sets the id after super(data); keep it equal to the 28541 that the no-argument constructor
	 * passes.
	 */
	public BalanceInterestInfo(byte[] data) {
		super(data);
		setFunctionId(28541);
	}

	public BalanceInterestInfo() {
		super(28541);
	}

	/**
	 * 发生金额
	 */
	public final void setOccurBalance(String occur_balance) {
		if (dataSet != null) {
			dataSet.addColumn("occur_balance");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("occur_balance", occur_balance);
		}
	}

	/**
	 * 计息余额
	 */
	public final String getBalance() {
		return dataSet != null ? dataSet.getString("balance") : "";
	}

	/**
	 * 计息利息
	 */
	public final String getInterest() {
		return dataSet != null ? dataSet.getString("interest") : "";
	}

	/**
	 * 违约金余额
	 */
	public final String getPenaltyBalance() {
		return dataSet != null ? dataSet.getString("penalty_balance") : "";
	}

}
