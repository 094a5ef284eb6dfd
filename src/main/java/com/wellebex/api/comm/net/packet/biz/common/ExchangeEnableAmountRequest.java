/*
 * Carries function 13001: callers set exchange_type on the request and read enable_amount back
 * from the same data set, with an empty string when none exists.
 */
package com.wellebex.api.comm.net.packet.biz.common;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 可用数量查询请求
 */
public final class ExchangeEnableAmountRequest extends BaseRequest {

	/**
	 * @param buffer 报文数据
	 */
	public ExchangeEnableAmountRequest(byte[] buffer) {
		super(buffer);
		// The function number is set after the base constructor has taken the buffer.
		setFunctionId(13001);
	}
	

	public ExchangeEnableAmountRequest() {
		super(13001);
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public final void setExchangeType(String exchangeType) {
		if(dataSet != null) {
			dataSet.addColumn("exchange_type");
			// A row is appended only if none exists, so the value otherwise lands in the row
			// already present.
			if(dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("exchange_type", exchangeType);
		}
	}
	/**
	 * @return 可用数量
	 */
	public final String getEnableAmount(){
		return dataSet != null ? dataSet.getString("enable_amount") : "";
	}
}
