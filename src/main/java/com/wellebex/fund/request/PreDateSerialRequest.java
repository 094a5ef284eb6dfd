/*
 * Builds the function 28521 reservation request, in empty or bytes form: seven setters write the
 * amount, entrust date, market, reservation date, reservation type, serial number and shareholder
 * account into one dataset row, and the getter reads serial_no. setSerialNo and getSerialNo both
 * use the serial_no column of the same dataset.
 */
package com.wellebex.fund.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按照流水号撤销某预约申请记录<br>
 * 功能号：28521
 * 
 */
public final class PreDateSerialRequest extends BaseRequest {

	/**
	 * The base class is built from the bytes before the function number is set to 28521.
	 */
	public PreDateSerialRequest(byte[] bytes) {
		super(bytes);
		setFunctionId(28521);
	}

	public PreDateSerialRequest() {
		super(28521);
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
	 * 预约日期[40701]
	 * 
	 * @param value
	 *            客户的预约日期,客户表示要预约的日期
	 */
	public final void setPreDate(String value) {
		// The reservation date is a separate column from entrust_date; both setters store strings
		// without checking them.
		if (dataSet != null) {
			dataSet.addColumn("pre_date");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("pre_date", value);
		}
	}

	/**
	 * 预约类型[40700]
	 * 
	 * @param value
	 *            预约类型 0为新增预约，1为撤单，2为查询 123 申报预约 124 申报撤单 125 申报查询
	 */
	public final void setQrpPreType(String value) {
		// The type code goes in unchecked, so any string the caller passes, including listed codes
		// such as 0, 1, 2 or 123, is stored as is.
		if (dataSet != null) {
			dataSet.addColumn("qrp_pre_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("qrp_pre_type", value);
		}
	}

	/**
	 * 序列号[740]
	 * 
	 * @param value
	 *            流水号 系统唯一的流水号
	 */
	public final void setSerialNo(String value) {
		if (dataSet != null) {
			dataSet.addColumn("serial_no");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("serial_no", value);
		}
	}

	/**
	 * 股东账户[204]
	 * 
	 * @param value
	 *            股东帐户 用于记录客户的统一编码，以及股份托管的信息
	 */
	public final void setStockAccount(String value) {
		if (dataSet != null) {
			dataSet.addColumn("stock_account");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("stock_account", value);
		}
	}

	/**
	 * 流水号
	 */
	public final String getSerialNo() {
		// Returns an empty string when the dataset is null.
		return (dataSet != null) ? dataSet.getString("serial_no") : "";
	}
}
