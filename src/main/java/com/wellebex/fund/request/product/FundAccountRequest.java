package com.wellebex.fund.request.product;

import com.wellebex.sdk.fund.net.packet.request.BaseRequest;

public final class FundAccountRequest extends BaseRequest
{
	public FundAccountRequest()
	{
		// Builds an empty request for function 10454, which has no setters here.
		super(10454);
	}

	@Override
	public final String getFundAccount()
	{
		// Returns an empty string when there is no dataset.
		return softKeyBoard != null ? softKeyBoard.getString("fund_account") : "";
	}
}
