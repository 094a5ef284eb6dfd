/*
 * Request with function id 10490 that writes prod_code, prod_prop and prodta_no into the inherited
 * dataSet and reads enable_amount, error_info and fund_account back from it. Each setter adds its
 * column, appends one row if the set is empty, then writes. Each getter returns an empty string
 * instead of reading when dataSet is null.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class ProdPropRequest extends BaseRequest
{
	public ProdPropRequest(byte[] body)
	{
		super(body);
		setFunctionId(10490);
	}

	public ProdPropRequest()
	{
		super(10490);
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
	 * 产品属性
	 */
	public final void setProdProp(String prod_prop)
	{
		if (dataSet != null)
		{
			dataSet.addColumn("prod_prop");
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("prod_prop", prod_prop);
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
	 * 可用数量
	 */
	public final String getEnableAmount()
	{
		return dataSet != null ? dataSet.getString("enable_amount") : "";
	}

	/**
	 * 出错信息
	 */
	@Override
	public final String getErrorInfo()
	{
		// Overrides the parent's getter to read error_info straight from dataSet.
		return dataSet != null ? dataSet.getString("error_info") : "";
	}

	/**
	 * 基金账号
	 */
	@Override
	public final String getFundAccount()
	{
		return dataSet != null ? dataSet.getString("fund_account") : "";
	}
}
