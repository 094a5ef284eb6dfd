/*
 * Request with function id 10050 that reads client_id and fund_account from the inherited dataSet
 * and returns empty strings when dataSet is null.
 */
package com.wellebex.fund.request.product2;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class ClientFundRequest extends BaseRequest
{
	public ClientFundRequest()
	{
		super(10050);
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
