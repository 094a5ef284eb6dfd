/*
 * Wraps function 13016. setExchangeType writes exchange_type into the inherited data set, and the
 * getters read exchange_type, fund_account, main_flag, seat_no and stock_account back from it.
 * Each getter yields an empty string when no data set exists.
 */
package com.wellebex.api.comm.net.packet.biz.common;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 席位信息请求
 */
public final class ExchangeSeatRequest extends BaseRequest {

	/**
	 * @param requestBuffer 报文数据
	 */
	public ExchangeSeatRequest(byte[] requestBuffer) {
		super(requestBuffer);
		// 13016 is applied after the base constructor has processed the buffer.
		setFunctionId(13016);
	}
	
	public ExchangeSeatRequest() {
		super(13016);
	}
	

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public final void setExchangeType(String exchangeType) {
		if(dataSet != null) {
			dataSet.addColumn("exchange_type");
			// Only an empty data set gets a new row; otherwise the value goes into the existing
			// row.
			if(dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("exchange_type", exchangeType);
		}
	}

	/** 
	 * @return 交易类别
	 */
	public final String getExchangeType() {
		// Reads the same column that setExchangeType writes, so a value set here can be read back.
		return dataSet != null ? dataSet.getString("exchange_type") : "";
	}

	/** 
	 * {@inheritDoc}
	 */
	@Override
	public final String getFundAccount() {
		return dataSet != null ? dataSet.getString("fund_account") : "";
	}

	/**
	 * @return 主账号标志
	 */
	public final String getMainFlag() {
		return dataSet != null ? dataSet.getString("main_flag") : "";
	}
	
	/**
	 * @return 席位号
	 */
	public final String getSeatNo(){
		return dataSet != null ? dataSet.getString("seat_no") : "";
	}
	
	/** 
	 * @return 股东账号
	 */
	public final String getStockAccount() {
		return dataSet != null ? dataSet.getString("stock_account") : "";
	}
}
