/*
 * Request with function id 10012 that writes allot_no and prod_code and reads serial_no, all
 * through the inherited dataSet. Both setters add their column, make sure a row exists, then
 * write, and they do nothing when dataSet is null.
 */
package com.wellebex.fund.request.product2;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class AllotProdRequest extends BaseRequest
{
	public AllotProdRequest(byte[] body)
	{
		super(body);
		// Set after super(body), so both constructors end with id 10012.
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
		if (dataSet != null)
		{
			dataSet.addColumn("allot_no");
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("allot_no", allot_no);
		}
	}

	/**
	 * 产品代码
	 */
	public final void setProdCode(String prod_code)
	{
		if (dataSet != null)
		{
			dataSet.addColumn("prod_code");
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("prod_code", prod_code);
		}
	}

	/**
	 * 委托流水号
	 */
	public final String getSerialNo()
	{
		return dataSet != null ? dataSet.getString("serial_no") : "";
	}
}
