package com.wellebex.fund.request.product;

import com.wellebex.sdk.fund.net.packet.request.BaseRequest;

public final class EntrustAmountRequest extends BaseRequest
{
	public EntrustAmountRequest(byte[] body)
	{
		// The function id is set after the superclass reads the body, so it always ends up as
		// 10073.
		super(body);
		setFunctionId(10073);
	}

	public EntrustAmountRequest()
	{
		super(10073);
	}

	/**
	 * 委托份额
	 */
	public final void setEntrustAmount(String entrust_amount)
	{
		if (softKeyBoard != null)
		{
			// Adds the column before writing to it; calling a setter twice adds the same name
			// again.
			softKeyBoard.addColumn("entrust_amount");
			// All setters write into one row, appended by whichever setter runs first.
			if (softKeyBoard.getRowCount() == 0)
			{
				softKeyBoard.appendRow();
			}
			softKeyBoard.updateString("entrust_amount", entrust_amount);
		}
	}

	/**
	 * 希望业务起始日期
	 */
	public final void setHopeDate(String hope_date)
	{
		if (softKeyBoard != null)
		{
			softKeyBoard.addColumn("hope_date");
			if (softKeyBoard.getRowCount() == 0)
			{
				softKeyBoard.appendRow();
			}
			softKeyBoard.updateString("hope_date", hope_date);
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
	 * 产品TA编号
	 */
	public final void setProdtaNo(String prodta_no)
	{
		if (softKeyBoard != null)
		{
			softKeyBoard.addColumn("prodta_no");
			if (softKeyBoard.getRowCount() == 0)
			{
				softKeyBoard.appendRow();
			}
			softKeyBoard.updateString("prodta_no", prodta_no);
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
