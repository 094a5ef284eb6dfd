/*
 * Request with function id 10411 that fills entrust_balance, prod_code and prodta_no into the
 * inherited dataSet and reads serial_no. Each setter adds its column, appends a first row if the
 * set is empty, then writes. With a null dataSet the setters do nothing.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EntrustBalanceProdRequest extends BaseRequest
{
	public EntrustBalanceProdRequest(byte[] body)
	{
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
		// serial_no is never written by this class; this returns whatever the dataSet holds, or an
		// empty string when dataSet is null.
		return dataSet != null ? dataSet.getString("serial_no") : "";
	}
}
