/*
 * Request with function id 10072 that writes entrust_balance, hope_date, prod_code and prodta_no
 * and reads serial_no, all through the inherited dataSet. Each setter appends a row only when the
 * count is 0, so at most one row is appended across all setters, whatever order they are called
 * in.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EntrustBalanceRequest extends BaseRequest
{
	public EntrustBalanceRequest(byte[] body)
	{
		super(body);
		// Applied after the parent constructor has received body, which gives this request id
		// 10072 on both construction paths.
		setFunctionId(10072);
	}

	public EntrustBalanceRequest()
	{
		super(10072);
	}

	/**
	 * 委托金额
	 */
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
