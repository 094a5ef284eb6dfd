package com.wellebex.fund.request.product2;

import com.wellebex.sdk.fund.net.packet.request.BaseRequest;

public final class ClientFundRequest extends BaseRequest
{
	public ClientFundRequest()
	{
		// Builds an empty request for function 10050, which has no setters here.
		super(10050);
	}

	@Override
	public final String getClientId()
	{
		// Returns an empty string when there is no dataset.
		return softKeyBoard != null ? softKeyBoard.getString("client_id") : "";
	}

	@Override
	public final String getFundAccount()
	{
		return softKeyBoard != null ? softKeyBoard.getString("fund_account") : "";
	}
}
