package com.wellebex.api.comm.net.packet.biz.common;

import com.wellebex.api.comm.net.packet.biz.BaseRequest;

/**
 * 可用数量查询请求
 */
public final class ExchangeEnableAmountRequest extends BaseRequest {

	/**
	 * @param buffer 报文数据
	 */
	public ExchangeEnableAmountRequest(byte[] buffer) {
		// The buffer constructor sets the function number after the superclass reads the data, so
		// 13001 wins over whatever the buffer held.
		super(buffer);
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
		if(packet != null) {
			// Adds a record only when none is current, so this field shares the record with the
			// other fields.
			packet.locate("exchange_type");
			if(packet.getStatus() == 0)
				packet.addRecord();
			packet.setString("exchange_type", exchangeType);
		}
	}
	/**
	 * @return 可用数量
	 */
	public final String getEnableAmount(){
		// Returns an empty string when there is no packet, never null.
		return packet != null ? packet.getString("enable_amount") : "";
	}
}
