package com.wellebex.fund.request.product2;

import com.wellebex.sdk.fund.net.packet.request.BaseRequest;

public final class ActionInRequest extends BaseRequest
{
	public ActionInRequest()
	{
		// Builds an empty request for function 10051.
		super(10051);
	}

	public final void setActionIn(String action_in)
	{
		// Without a dataset the value is silently dropped.
		if (softKeyBoard != null)
		{
			softKeyBoard.addColumn("action_in");
			// The first field written appends the single row.
			if (softKeyBoard.getRowCount() == 0)
			{
				softKeyBoard.appendRow();
			}
			softKeyBoard.updateString("action_in", action_in);
		}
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
