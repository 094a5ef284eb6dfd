/*
 * Sends a receipt for one notice through function 20524 on module 100, identified by l_serial_no.
 * The reply's error_info and vc_sub_content are read back as strings, with empty fallbacks when
 * there is no dataSet.
 */
package com.wellebex.trade.notice;

// 公告回执
public final class NoticeReply extends NoticeBase {
	/**
	 * 按buffer初始化。
	 * 
	 * @param buf
	 */
	public NoticeReply(byte[] buf) {
		super(buf);
		setFunctionId(20524);
	}

	public NoticeReply() {
		super(20524);
	}

	/**
	 * 流水号
	 * 
	 * @param no
	 */
	public final void setSerialNo(String no) {
		// Writes the serial number as a string, adding the column and first row when needed.
		if (dataSet != null) {
			dataSet.addColumn("l_serial_no");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("l_serial_no", no);
		}
	}

	/**
	 * 错误信息。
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
	 * 附加信息
	 * 
	 * @return
	 */
	public final String getSubContent() {
		if (dataSet != null)
			return dataSet.getString("vc_sub_content");
		return "";
	}
}
