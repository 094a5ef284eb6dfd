/*
 * Pages through settlement documents with function 207 on module 104. The caller writes an end
 * date, a record count, a code and a position string. Each reply row gives a group, a send date, a
 * serial number, a file path and a title, all read as strings with empty fallbacks when there is
 * no dataSet.
 */
package com.wellebex.packet.request;

/**
 * 结算单查询
 */
public final class SettlementFileQuery extends FundBase {
	public SettlementFileQuery(byte[] buf) {
		super(buf);
		setFunctionId(207);
	}

	public SettlementFileQuery() {
		super(207);
	}

	/**
	 * 结束日期
	 * 
	 * @param date
	 */
	public final void setEndDate(String date) {
		if (dataSet != null) {
			dataSet.addColumn("l_end_date");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("l_end_date", date);
		}
	}

	/**
	 * 请求记录数
	 * 
	 * @param value
	 */
	public final void setRequestNum(long value) {
		if (dataSet != null) {
			dataSet.addColumn("l_request_num");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateLong("l_request_num", value);
		}
	}

	/**
	 * 代码
	 * 
	 * @param code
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
	 * 分组名称
	 * 
	 * @return
	 */
	public final String getGroup() {
		if (dataSet != null)
			return dataSet.getString("c_group");
		return "";
	}

	/**
	 * 结算单日期
	 * 
	 * @return
	 */
	public final String getSendDate() {
		// The date column is read as a string, not as a number.
		if (dataSet != null)
			return dataSet.getString("l_send_date");
		return "";
	}

	/**
	 * 结算单流水号
	 * 
	 * @return
	 */
	public final String getSerialNo() {
		if (dataSet != null)
			return dataSet.getString("l_serial_no");
		return "";
	}

	/**
	 * 文件路径
	 * 
	 * @return
	 */
	public final String getFilepath() {
		if (dataSet != null)
			return dataSet.getString("vc_filepath");
		return "";
	}

	/**
	 * 结算单标题
	 * 
	 * @return
	 */
	public final String getTitle() {
		if (dataSet != null)
			return dataSet.getString("vc_title");
		return "";
	}
}
