/*
 * Pages through fund companies with function 650 on module 104. The caller writes a record count
 * and a position string, then reads each company's name, code and fund count as strings, with
 * empty fallbacks when there is no dataSet.
 */
package com.wellebex.packet.request;

/**
 * 获取基金公司基本信息
 * 
 */
public final class FundCompanyQuery extends FundBase {
	public FundCompanyQuery(byte[] buf) {
		super(buf);
		setFunctionId(650);
	}

	public FundCompanyQuery() {
		super(650);
	}

	/**
	 * 查询记录数
	 * 
	 * @param value
	 */
	public final void setRequestNum(String value) {
		// The count is written as a string here, whereas SettlementFileQuery writes the same
		// l_request_num column as a long.
		if (dataSet != null) {
			dataSet.addColumn("l_request_num");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("l_request_num", value);
		}
	}

	/**
	 * 定位串
	 * 
	 * @param str
	 */
	public final void setPositionStr(String str) {
		if (dataSet != null) {
			dataSet.addColumn("vc_position_str");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_position_str", str);
		}
	}

	/**
	 * 基金公司中文名称
	 * 
	 * @return
	 */
	public final String getCompanyName() {
		if (dataSet != null)
			return dataSet.getString("company_name");
		return "";
	}

	/**
	 * 基金公司代码。
	 * 
	 * @return
	 */
	public final String getFundCompany() {
		if (dataSet != null)
			return dataSet.getString("fund_company");
		return "";
	}

	/**
	 * 名下基金数目。
	 * 
	 * @return
	 */
	public final String getFundCount() {
		// The count comes back as a string, so callers must parse it to get a number.
		if (dataSet != null)
			return dataSet.getString("fund_count");
		return "";
	}
}
