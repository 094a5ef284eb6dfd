/*
 * Request with function id 10073 that writes entrust_amount, hope_date, prod_code and prodta_no
 * into the inherited dataSet and reads back serial_no. Each setter follows the same steps: add the
 * column, make sure a row exists, then write the string. When dataSet is null a setter silently
 * does nothing. Both constructors end with the same function id.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EntrustAmountRequest extends BaseRequest
{
	public EntrustAmountRequest(byte[] body)
	{
		super(body);
		// Runs after super(body), so this id is set once the parent has received the body.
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
		if (dataSet != null)
		{
			dataSet.addColumn("entrust_amount");
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("entrust_amount", entrust_amount);
		}
	}

	/**
	 * 希望业务起始日期
	 */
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
	 * 产品TA编号
	 */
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

	/**
	 * 委托流水号
	 */
	public final String getSerialNo()
	{
		return dataSet != null ? dataSet.getString("serial_no") : "";
	}
}
