/*
 * Request with function id 10011 that writes original_appno, prod_code and prodta_no into the
 * inherited dataSet; it has no getters and no byte-array constructor. Each setter adds its column,
 * appends a row only if none exists, then writes. With a null dataSet nothing happens.
 */
package com.wellebex.fund.request.product2;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class OriginalAppnoRequest extends BaseRequest
{
	public OriginalAppnoRequest()
	{
		super(10011);
	}

	/**
	 * 原委托申请编号
	 */
	public final void setOriginalAppno(String original_appno)
	{
		if (dataSet != null)
		{
			dataSet.addColumn("original_appno");
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("original_appno", original_appno);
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
}
