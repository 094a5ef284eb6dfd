/*
 * Looks up a customer through function 226 on module 104, sending vc_code and vc_customer_no as
 * strings. Error details come back in error_info and error_no, read through the two getters, each
 * with an empty or zero fallback when there is no dataSet.
 */
package com.wellebex.packet.request;

/**
 * 客户号查询
 */
public final class CustomerQuery extends FundBase {
	public CustomerQuery(byte[] buf) {
		super(buf);
		setFunctionId(226);
	}

	public CustomerQuery() {
		super(226);
	}

	/**
	 * Writes the vc_code column, adding the column and a first row when needed.
	 */
	public final void setCode(String code) {
		if (dataSet != null) {
			dataSet.addColumn("vc_code");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_code", code);
		}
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
		// Zero is also what a missing dataSet yields, so a caller cannot tell "no set" from error
		// number 0.
		return 0;
	}
}
