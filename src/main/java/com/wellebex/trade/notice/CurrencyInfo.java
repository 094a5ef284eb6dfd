/*
 * Reads exchange rates between a base currency and a trading currency through function 20298 on
 * module 100. The clear methods write null into the name columns through setString. The getters
 * read those columns and the rate and total count, all as strings.
 */
package com.wellebex.trade.notice;

// 基准货币和交易货币兑换率查询
public final class CurrencyInfo extends NoticeBase {
	/**
	 * 按buffer初始化。
	 * 
	 * @param buf
	 */
	public CurrencyInfo(byte[] buf) {
		super(buf);
		setFunctionId(20298);
	}

	public CurrencyInfo() {
		super(20298);
	}

	/**
	 * 清除基准货币简称
	 * 
	 */
	public final void clearBaseCurrency() {
		// Writes null through setString without adding a column or row, unlike the update-based
		// setters elsewhere.
		dataSet.setString("vc_basecurrency", null);
	}

	/**
	 * 清除基准货币名称
	 * 
	 */
	public final void clearBaseCurrencyName() {
		dataSet.setString("vc_basecurrency_name", null);
	}

	/**
	 * 清除交易货币简称
	 * 
	 */
	public final void clearLocalCurrency() {
		dataSet.setString("vc_localcurrency", null);
	}

	/**
	 * 清除交易货币名称
	 * 
	 */
	public final void clearLocalCurrencyName() {
		dataSet.setString("vc_localcurrency_name", null);
	}

	/**
	 * 基准货币简称
	 * 
	 * @return
	 */
	public final String getBaseCurrency() {
		return dataSet.getString("vc_basecurrency");
	}

	/**
	 * 基准货币名称
	 * 
	 * @return
	 */
	public final String getBaseCurrencyName() {
		return dataSet.getString("vc_basecurrency_name");
	}

	/**
	 * 交易货币简称
	 * 
	 * @return
	 */
	public final String getLocalCurrency() {
		return dataSet.getString("vc_localcurrency");
	}

	/**
	 * 交易货币名称
	 * 
	 * @return
	 */
	public final String getLocalCurrencyName() {
		return dataSet.getString("vc_localcurrency_name");
	}

	/**
	 * 最新价格，汇率
	 * 
	 * @return
	 */
	public final String getNewPrice() {
		// The rate is returned as a string, so callers parse it if they need a number.
		return dataSet.getString("en_new_price");
	}

	/**
	 * 总记录数
	 * 
	 * @return
	 */
	public final String getTotalCount() {
		return dataSet.getString("l_total_count");
	}
}
