package com.wellebex.fund.request.product;

import com.wellebex.sdk.fund.net.packet.request.BaseRequest;

public final class ClientAccountRequest extends BaseRequest
{
	public ClientAccountRequest()
	{
		// Function 10077 takes no input fields here; only the client id and fund account are read
		// back.
		super(10077);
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
