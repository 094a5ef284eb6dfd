package com.wellebex.fund.request.product2;

import com.wellebex.sdk.fund.net.packet.request.BaseRequest;

public final class BatchPayRequest extends BaseRequest
{
	public BatchPayRequest(byte[] body)
	{
		// The function id is reset to 10010 after the superclass reads the body.
		super(body);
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
		// Dates and the amount are passed as strings with no checks; any format rules are left to
		// the receiving end.
		if (softKeyBoard != null)
		{
			softKeyBoard.addColumn("begin_date");
			// Whichever of the six setters runs first appends the one row all fields share.
			if (softKeyBoard.getRowCount() == 0)
			{
				softKeyBoard.appendRow();
			}
			softKeyBoard.updateString("begin_date", begin_date);
		}
	}

	/**
	 * 消费金额
	 */
	public final void setConsumeBalance(String consume_balance)
	{
		if (softKeyBoard != null)
		{
			// The amount goes through untouched as a string, so no rounding or parsing happens
			// here.
			softKeyBoard.addColumn("consume_balance");
			if (softKeyBoard.getRowCount() == 0)
			{
				softKeyBoard.appendRow();
			}
			softKeyBoard.updateString("consume_balance", consume_balance);
		}
	}

	/**
	 * 结束日期
	 */
	public final void setEndDate(String end_date)
	{
		if (softKeyBoard != null)
		{
			softKeyBoard.addColumn("end_date");
			if (softKeyBoard.getRowCount() == 0)
			{
				softKeyBoard.appendRow();
			}
			softKeyBoard.updateString("end_date", end_date);
		}
	}

	/**
	 * 缴费方式
	 */
	public final void setPayKind(String pay_kind)
	{
		if (softKeyBoard != null)
		{
			softKeyBoard.addColumn("pay_kind");
			if (softKeyBoard.getRowCount() == 0)
			{
				softKeyBoard.appendRow();
			}
			softKeyBoard.updateString("pay_kind", pay_kind);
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
	 * 批次号
	 */
	public final String getBatchNo()
	{
		// Returns an empty string when there is no dataset.
		return softKeyBoard != null ? softKeyBoard.getString("batch_no") : "";
	}
}
