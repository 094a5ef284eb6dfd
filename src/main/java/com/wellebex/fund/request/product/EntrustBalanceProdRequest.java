package com.wellebex.fund.request.product;

import com.wellebex.sdk.fund.net.packet.request.BaseRequest;

public final class EntrustBalanceProdRequest extends BaseRequest
{
	public EntrustBalanceProdRequest(byte[] body)
	{
		// The function id is reset to 10411 after the superclass reads the body.
		super(body);
		setFunctionId(10411);
	}

	public EntrustBalanceProdRequest()
	{
		super(10411);
	}

	/**
	 * 委托金额
	 */
	public final void setEntrustBalance(String entrust_balance)
	{
		// Without a dataset the value is dropped and nothing is reported.
		if (softKeyBoard != null)
		{
			softKeyBoard.addColumn("entrust_balance");
			// The first setter to run appends the one row that every field lives in.
			if (softKeyBoard.getRowCount() == 0)
			{
				softKeyBoard.appendRow();
			}
			softKeyBoard.updateString("entrust_balance", entrust_balance);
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
