package com.wellebex.fund.request.product;

import com.wellebex.sdk.fund.net.packet.request.BaseRequest;

public final class EntrustBalanceQueryRequest extends BaseRequest
{
	public EntrustBalanceQueryRequest(byte[] body)
	{
		// Whatever the body holds, the function id is reset to 10071 after the superclass runs.
		super(body);
		setFunctionId(10071);
	}

	public EntrustBalanceQueryRequest()
	{
		super(10071);
	}

	/**
	 * Same fields as the 10072 request; only the function id differs.
	 */
	public final void setEntrustBalance(String entrust_balance)
	{
		if (softKeyBoard != null)
		{
			softKeyBoard.addColumn("entrust_balance");
			// The first setter to run creates the only row; later ones reuse it.
			if (softKeyBoard.getRowCount() == 0)
			{
				softKeyBoard.appendRow();
			}
			softKeyBoard.updateString("entrust_balance", entrust_balance);
		}
	}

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

	public final String getSerialNo()
	{
		// Returns an empty string when there is no dataset.
		return softKeyBoard != null ? softKeyBoard.getString("serial_no") : "";
	}
}
