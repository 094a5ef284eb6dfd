/*
 * Builds the function 28513 request, either empty or from received bytes; setters write the entry
 * order and entrusted amount into one dataset row, and the getter reads the serial number.
 */
package com.wellebex.fund.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按照流水号查询预约记录<br>
 * 功能号：28513
 * 
 */
public final class ActionSerialRequest extends BaseRequest {

	/**
	 * Lets the base class build from the bytes first, then sets the function number to 28513.
	 */
	public ActionSerialRequest(byte[] bytes) {
		super(bytes);
		setFunctionId(28513);
	}

	public ActionSerialRequest() {
		super(28513);
	}

	/**
	 * 进场动作内序[585]
	 * 
	 * @param value
	 *            标识同一天同一个动作进场的次序 为了区分同一天同一个动作多次进场的值
	 */
	public final void setActionIn(String value) {
		if (dataSet != null) {
			dataSet.addColumn("action_in");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("action_in", value);
		}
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
	 * 流水号[740]
	 */
	public final String getSerialNo() {
		return (dataSet != null) ? dataSet.getString("serial_no") : "";
	}

}
