/*
 * Asks, through function 651 on module 104, for the funds of one fund company, identified by the
 * fund_company column. For each fund it reads the code, name, risk level code and name, status
 * name, and unit and total net value.
 */
package com.wellebex.packet.request;

/**
 * 获取指定基金公司下所有基金的信息
 * 
 */
public final class FundInfo extends FundBase {
	public FundInfo(byte[] buf) {
		super(buf);
		setFunctionId(651);
	}

	public FundInfo() {
		super(651);
	}

	/**
	 * 基金公司代码。
	 * 
	 * @param value
	 */
	public final void setFundCompany(final String value) {
		if (dataSet != null) {
			dataSet.addColumn("fund_company");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("fund_company", value);
		}
	}

	/**
	 * 基金代码
	 * 
	 * @return
	 */
	public final String getFundCode() {
		if (dataSet != null)
			return dataSet.getString("fund_code");
		return "";
	}

	/**
	 * 基金名称
	 * 
	 * @return
	 */
	public final String getFundName() {
		if (dataSet != null)
			return dataSet.getString("fund_name");
		return "";
	}

	/**
	 * 基金风险等级代码。
	 * 
	 * @return
	 */
	public final String getFundRisklevel() {
		if (dataSet != null)
			return dataSet.getString("fund_risklevel");
		return "";
	}

	/**
	 * 基金风险等级名称。
	 * 
	 * @return
	 */
	public final String getFundRisklevelName() {
		if (dataSet != null)
			return dataSet.getString("fund_risklevel_name");
		return "";
	}

	/**
	 * 基金单位净值。
	 * 
	 * @return
	 */
	public final String getNav() {
		// Net values are returned as strings, not numbers, and are empty when there is no dataSet.
		if (dataSet != null)
			return dataSet.getString("nav");
		return "";
	}

	/**
	 * 基金状态名称。
	 * 
	 * @return
	 */
	public final String getStatusName() {
		if (dataSet != null)
			return dataSet.getString("status_name");
		return "";
	}

	/**
	 * 基金累计净值
	 * 
	 * @return
	 */
	public final String getTotalNav() {
		if (dataSet != null)
			return dataSet.getString("total_nav");
		return "";
	}
}
