/*
 * Request with function id 10010 that fills begin_date, end_date, consume_balance, pay_kind,
 * prod_code and prodta_no and reads batch_no back. All six setters follow one pattern: add the
 * column, append a row only when the row count is 0, then write the string. Together they append
 * at most one row. A null dataSet turns each setter into a no-op and makes getBatchNo return an
 * empty string.
 */
package com.wellebex.fund.request.product2;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class BatchPayRequest extends BaseRequest
{
	public BatchPayRequest(byte[] body)
	{
		super(body);
		// Set once super(body) has run, so both constructors share id 10010.
		setFunctionId(10010);
	}

	public BatchPayRequest()
	{
		super(10010);
	}

	/**
	 * 开始日期
	 */
	public final void setBeginDate(String begin_date)
	{
		if (dataSet != null)
		{
			dataSet.addColumn("begin_date");
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("begin_date", begin_date);
		}
	}

	/**
	 * 消费金额
	 */
	public final void setConsumeBalance(String consume_balance)
	{
		if (dataSet != null)
		{
			dataSet.addColumn("consume_balance");
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("consume_balance", consume_balance);
		}
	}

	/**
	 * 结束日期
	 */
	public final void setEndDate(String end_date)
	{
		if (dataSet != null)
		{
			dataSet.addColumn("end_date");
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("end_date", end_date);
		}
	}

	/**
	 * 缴费方式
	 */
	public final void setPayKind(String pay_kind)
	{
		if (dataSet != null)
		{
			dataSet.addColumn("pay_kind");
			if (dataSet.getRowCount() == 0)
			{
				dataSet.appendRow();
			}
			dataSet.updateString("pay_kind", pay_kind);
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
	 * 批次号
	 */
	public final String getBatchNo()
	{
		// batch_no has no setter here; its value comes from whatever already sits in dataSet.
		return dataSet != null ? dataSet.getString("batch_no") : "";
	}
}
