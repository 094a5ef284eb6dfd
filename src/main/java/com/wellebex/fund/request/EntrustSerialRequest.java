/*
 * Builds the function 28518 request keyed by serial number: setters fill the amount, entrust date,
 * market and serial number into one dataset row, and the getter reads the entrust number.
 */
package com.wellebex.fund.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按照流水号撤销某预约申请记录<br>
 * 功能号：28518
 * 
 */
public final class EntrustSerialRequest extends BaseRequest {

	/**
	 * The bytes constructor builds through the base class, then sets function number 28518.
	 */
	public EntrustSerialRequest(byte[] bytes) {
		super(bytes);
		setFunctionId(28518);
	}

	public EntrustSerialRequest() {
		super(28518);
	}

	/**
	 * 委托金额[42]
	 * 
	 * @param value
	 *            委托金额 为资金发生数，委托类别为买入冻结时，表示要冻结的资金数
	 */
	public final void setEntrustBalance(String value) {
		if (dataSet != null) {
			dataSet.addColumn("entrust_balance");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("entrust_balance", value);
		}
	}

	/**
	 * 委托日期[40]
	 * 
	 * @param value
	 *            委托日期 日期格式为YYYYMMDD
	 */
	public final void setEntrustDate(String value) {
		if (dataSet != null) {
			dataSet.addColumn("entrust_date");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("entrust_date", value);
		}
	}

	/**
	 * 交易市场[206]
	 * 
	 * @param value
	 *            交易市场 (0 上海Ａ股 1 深圳Ａ股)
	 */
	@Override
	public final void setExchangeType(String value) {
		if (dataSet != null) {
			dataSet.addColumn("exchange_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("exchange_type", value);
		}
	}

	/**
	 * 序列号[740]
	 * 
	 * @param value
	 *            流水号 系统唯一的流水号
	 */
	public final void setSerialNo(String value) {
		// The serial number is written to serial_no, the same column that the getSerialNo methods
		// of the other serial requests read.
		if (dataSet != null) {
			dataSet.addColumn("serial_no");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("serial_no", value);
		}
	}

	/**
	 * 委托号
	 */
	public final String getEntrustNo() {
		// Returns an empty string when no dataset exists.
		return (dataSet != null) ? dataSet.getString("entrust_no") : "";
	}

}
