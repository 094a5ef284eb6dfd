/*
 * Sends a customer number through function 227 on module 104. The reply's vc_code and
 * vc_exchange_type columns are read as strings, and error_info and error_no report failure, with
 * empty or zero fallbacks when there is no dataSet.
 */
package com.wellebex.packet.request;

/**
 * 根据客户号查找交易市场及帐号
 * 
 */
public final class ExchangeQuery extends FundBase {
	public ExchangeQuery(byte[] buf) {
		super(buf);
		setFunctionId(227);
	}

	public ExchangeQuery() {
		super(227);
	}

	/**
	 * 客户号
	 * 
	 * @param no
	 */
	public final void setCustomerNo(String no) {
		if (dataSet != null) {
			dataSet.addColumn("vc_customer_no");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_customer_no", no);
		}
	}

	/**
	 * 错误信息
	 * 
	 * @return
	 */
	@Override
	public final String getErrorInfo() {
		if (dataSet != null)
			return dataSet.getString("error_info");
		return "";
	}

	/**
	 * 错误号
	 * 
	 * @return
	 */
	public final long getErrorNo() {
		if (dataSet != null)
			return dataSet.getLong("error_no");
		// Returns 0 when there is no dataSet, the same value a zero error number would give.
		return 0;
	}

	/**
	 * 代码
	 * 
	 * @return
	 */
	public final String getAccountCode() {
		if (dataSet != null)
			return dataSet.getString("vc_code");
		return "";
	}

	/**
	 * 交易市场
	 * 
	 * @return
	 */
	public final String getExchangeType() {
		if (dataSet != null)
			return dataSet.getString("vc_exchange_type");
		return "";
	}
}
