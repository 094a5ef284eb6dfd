package com.wellebex.fund.request.product2;

import com.wellebex.sdk.fund.net.packet.request.BaseRequest;

public final class ProdInfoRequest extends BaseRequest
{
	public ProdInfoRequest(byte[] body)
	{
		// The function id is reset to 10000 after the superclass reads the body.
		super(body);
		setFunctionId(10000);
	}

	public ProdInfoRequest()
	{
		super(10000);
	}

	public final void setProdCode(String prod_code)
	{
		// Without a dataset the product code is silently dropped.
		if (softKeyBoard != null)
		{
			softKeyBoard.addColumn("prod_code");
			// The first field written appends the single row.
			if (softKeyBoard.getRowCount() == 0)
			{
				softKeyBoard.appendRow();
			}
			softKeyBoard.updateString("prod_code", prod_code);
		}
	}

	/**
	 * Each getter returns an empty string instead of null when there is no dataset.
	 */
	public final String getEcontractContent()
	{
		return softKeyBoard != null ? softKeyBoard.getString("econtract_content") : "";
	}

	public final String getEcontractFlag()
	{
		return softKeyBoard != null ? softKeyBoard.getString("econtract_flag") : "";
	}

	public final String getIssuePrice()
	{
		return softKeyBoard != null ? softKeyBoard.getString("issue_price") : "";
	}

	public final String getProdName()
	{
		return softKeyBoard != null ? softKeyBoard.getString("prod_name") : "";
	}

	public final String getProdtaNo()
	{
		return softKeyBoard != null ? softKeyBoard.getString("prodta_no") : "";
	}

	public final String getProdTerm()
	{
		return softKeyBoard != null ? softKeyBoard.getString("prod_term") : "";
	}
}
