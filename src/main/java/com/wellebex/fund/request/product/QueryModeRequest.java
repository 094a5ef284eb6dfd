/*
 * Request with function id 10076 that writes query_mode and reads client_id and fund_account, each
 * guarded against a null dataSet.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class QueryModeRequest extends BaseRequest
{
	public QueryModeRequest()
	{
		super(10076);
	}

	public final void setQueryMode(String query_mode)
	{
		if (dataSet != null)
		{
			dataSet.addColumn("query_mode");
			// Ensures a row exists before the value is written; later calls add no rows.
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("query_mode", query_mode);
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
