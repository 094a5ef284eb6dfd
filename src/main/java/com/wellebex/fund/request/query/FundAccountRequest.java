/*
 * Requests function 10353 without setters and reads fund_account back through an override of the
 * BaseRequest getter.
 */
package com.wellebex.fund.request.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class FundAccountRequest extends BaseRequest {
	/**
	 * 构造函数
	 */
	public FundAccountRequest() {
		super(10353);
	}

	/**
	 * 返回 基金帐号
	 * 
	 * @return 基金帐号
	 */
	@Override
	public final String getFundAccount() {
		// An empty string is returned when dataSet is null.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("fund_account");
		}
		return field;
	}

}
