/*
 * Builds the function 28514 request, which has no setters; its one getter reads fund_account, or
 * an empty string without a dataset.
 */
package com.wellebex.fund.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 查询行情服务器信息及资金信息<br>
 * 功能号：28514
 * 
 */
public final class FundAccountRequest extends BaseRequest {

	public FundAccountRequest() {
		super(28514);
	}

	/**
	 * 资金帐号[303]
	 */
	@Override
	public final String getFundAccount() {
		return (dataSet != null) ? dataSet.getString("fund_account") : "";
	}

}
