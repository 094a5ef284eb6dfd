package com.wellebex.fund.request.product2;

import com.wellebex.sdk.fund.net.packet.request.BaseRequest;

public final class AllotProdRequest extends BaseRequest
{
	public AllotProdRequest(byte[] body)
	{
		// The function id is reset to 10012 after the superclass reads the body.
		super(body);
		setFunctionId(10012);
	}

	public AllotProdRequest()
	{
		super(10012);
	}

	/**
	 * 配号
	 */
	public final void setAllotNo(String allot_no)
	{
		// Without a dataset the value is silently dropped.
		if (softKeyBoard != null)
		{
			softKeyBoard.addColumn("allot_no");
			// Whichever of the two setters runs first appends the shared row.
			if (softKeyBoard.getRowCount() == 0)
			{
				softKeyBoard.appendRow();
			}
			softKeyBoard.updateString("allot_no", allot_no);
		}
	}

	/**
	 * 产品代码
	 */
	public final void setProdCode(String prod_code)
	{
		if (softKeyBoard != null)
		{
			softKeyBoard.addColumn("prod_code");
			if (softKeyBoard.getRowCount() == 0)
			{
				softKeyBoard.appendRow();
			}
			softKeyBoard.updateString("prod_code", prod_code);
		}
	}

	/**
	 * 委托流水号
	 */
	public final String getSerialNo()
	{
		// Returns an empty string when there is no dataset.
		return softKeyBoard != null ? softKeyBoard.getString("serial_no") : "";
	}
}
