/*
 * Request with function id 10071 that carries entrust_balance, hope_date, prod_code and prodta_no
 * and exposes serial_no. Its four setters share one pattern: add the column, append a row when
 * there is none, then write the string. A null dataSet makes each of them a no-op.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EntrustBalanceQueryRequest extends BaseRequest
{
	public EntrustBalanceQueryRequest(byte[] body)
	{
		super(body);
		// Set after super(body) so that both constructors end up with id 10071.
		setFunctionId(10071);
	}

	public EntrustBalanceQueryRequest()
	{
		super(10071);
	}

	public final void setEntrustBalance(String entrust_balance)
	{
		if (dataSet != null)
		{
			dataSet.addColumn("entrust_balance");
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("entrust_balance", entrust_balance);
		}
	}

	public final void setHopeDate(String hope_date)
	{
		if (dataSet != null)
		{
			dataSet.addColumn("hope_date");
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("hope_date", hope_date);
		}
	}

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

	public final void setProdtaNo(String prodta_no)
	{
		if (dataSet != null)
		{
			dataSet.addColumn("prodta_no");
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("prodta_no", prodta_no);
		}
	}

	public final String getSerialNo()
	{
		// Empty string when dataSet is null.
		return dataSet != null ? dataSet.getString("serial_no") : "";
	}
}
