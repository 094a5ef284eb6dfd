/*
 * Request with function id 10453 that writes query_mode and reads fund_account; both skip the
 * dataSet when it is null.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class QueryModeFundRequest extends BaseRequest
{
	public QueryModeFundRequest()
	{
		super(10453);
	}

	public final void setQueryMode(String query_mode)
	{
		if (dataSet != null)
		{
			dataSet.addColumn("query_mode");
			// Appends a row only if none exists, so repeated calls append no further rows.
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("query_mode", query_mode);
		}
	}

	@Override
	public final String getFundAccount()
	{
		return dataSet != null ? dataSet.getString("fund_account") : "";
	}
}
