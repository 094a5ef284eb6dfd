package com.wellebex.fund.request.product;

import com.wellebex.sdk.fund.net.packet.request.BaseRequest;

public final class QueryModeFundRequest extends BaseRequest
{
	public QueryModeFundRequest()
	{
		// Builds an empty request for function 10453.
		super(10453);
	}

	public final void setQueryMode(String query_mode)
	{
		// Without a dataset the query mode is silently dropped.
		if (softKeyBoard != null)
		{
			softKeyBoard.addColumn("query_mode");
			// The first field written appends the single row.
			if (softKeyBoard.getRowCount() == 0)
			{
				softKeyBoard.appendRow();
			}
			softKeyBoard.updateString("query_mode", query_mode);
		}
	}

	@Override
	public final String getFundAccount()
	{
		return softKeyBoard != null ? softKeyBoard.getString("fund_account") : "";
	}
}
