/*
 * Request with function id 10077 that only reads client_id and fund_account from the inherited
 * dataSet, with no setters of its own.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class ClientAccountRequest extends BaseRequest
{
	public ClientAccountRequest()
	{
		super(10077);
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
