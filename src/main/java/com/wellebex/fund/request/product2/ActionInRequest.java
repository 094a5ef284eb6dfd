/*
 * Request with function id 10051 that writes action_in and overrides the parent's client_id and
 * fund_account getters to read from its dataSet.
 */
package com.wellebex.fund.request.product2;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class ActionInRequest extends BaseRequest
{
	public ActionInRequest()
	{
		super(10051);
	}

	public final void setActionIn(String action_in)
	{
		if (dataSet != null)
		{
			dataSet.addColumn("action_in");
			// Appends a row only for an empty set, before writing.
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("action_in", action_in);
		}
	}

	@Override
	public final String getClientId()
	{
		return dataSet != null ? dataSet.getString("client_id") : "";
	}

	@Override
	public final String getFundAccount()
	{
		return dataSet != null ? dataSet.getString("fund_account") : "";
	}
}
