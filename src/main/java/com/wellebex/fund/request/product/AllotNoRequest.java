/*
 * Request with function id 10075 that carries one allot_no value in the inherited dataSet.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class AllotNoRequest extends BaseRequest
{
	public AllotNoRequest()
	{
		super(10075);
	}

	/**
	 * 配号
	 */
	public final void setAllotNo(String allot_no)
	{
		if (dataSet != null)
		{
			dataSet.addColumn("allot_no");
			// Creates a row only when none exists, so updateString has a row to write into.
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("allot_no", allot_no);
		}
	}
}
