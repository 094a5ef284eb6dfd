/*
 * Builds the request for function 28540 and defines no setters; its five getters read
 * c_used_quota, interest_debit, settle_unre_interest, total_debit and enable_balance from the
 * inherited dataSet and return an empty string when dataSet is null.
 */
package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * <p>
 * Description:负债汇总
 */
public final class DebitSummary extends BaseRequest {

	/**
	 * Sets id 28540 after super(data) so both constructors agree.
	 */
	public DebitSummary(byte[] data) {
		super(data);
		setFunctionId(28540);
	}

	public DebitSummary() {
		super(28540);
	}

	/**
	 * 已用担保品折算货币资金总额
	 */
	public final String getCUsedQuota() {
		return dataSet != null ? dataSet.getString("c_used_quota") : "";
	}

	/**
	 * 计息负债
	 */
	public final String getInterestDebit() {
		return dataSet != null ? dataSet.getString("interest_debit") : "";
	}

	/**
	 * 待结算负债
	 */
	public final String getSettleUnreInterest() {
		return dataSet != null ? dataSet.getString("settle_unre_interest") : "";
	}

	/**
	 * 负债总额
	 */
	public final String getTotalDebit() {
		return dataSet != null ? dataSet.getString("total_debit") : "";
	}

	/*
	 * 可用资金
	 */
	public final String getEnableBalance() {
		return dataSet != null ? dataSet.getString("enable_balance") : "";
	}
}
