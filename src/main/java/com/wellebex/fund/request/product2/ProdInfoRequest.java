/*
 * Request with function id 10000 that writes a single prod_code and reads econtract_content,
 * econtract_flag, issue_price, prod_name, prodta_no and prod_term from the inherited dataSet. The
 * getters have no matching setters, and each of them returns an empty string when dataSet is null.
 */
package com.wellebex.fund.request.product2;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class ProdInfoRequest extends BaseRequest
{
	public ProdInfoRequest(byte[] body)
	{
		super(body);
		setFunctionId(10000);
	}

	public ProdInfoRequest()
	{
		super(10000);
	}

	public final void setProdCode(String prod_code)
	{
		if (dataSet != null)
		{
			dataSet.addColumn("prod_code");
			// Appends a row only for an empty set, so prod_code has a row to go into.
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("prod_code", prod_code);
		}
	}

	public final String getEcontractContent()
	{
		return dataSet != null ? dataSet.getString("econtract_content") : "";
	}

	public final String getEcontractFlag()
	{
		return dataSet != null ? dataSet.getString("econtract_flag") : "";
	}

	public final String getIssuePrice()
	{
		return dataSet != null ? dataSet.getString("issue_price") : "";
	}

	public final String getProdName()
	{
		return dataSet != null ? dataSet.getString("prod_name") : "";
	}

	public final String getProdtaNo()
	{
		return dataSet != null ? dataSet.getString("prodta_no") : "";
	}

	public final String getProdTerm()
	{
		return dataSet != null ? dataSet.getString("prod_term") : "";
	}
}
