/*
 * Request with function id 10454 whose only member reads fund_account, returning an empty string
 * when dataSet is null.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class FundAccountRequest extends BaseRequest
{
	public FundAccountRequest()
	{
		super(10454);
	}

	@Override
	public final String getFundAccount()
	{
		return dataSet != null ? dataSet.getString("fund_account") : "";
	}
}
