/*
 * Fetches the body of one notice through function 20526 on module 100. The caller writes
 * l_service_no and a position string. The reply gives serial number, service number, send date and
 * time, title, attachment count, summary and index number, all as strings with empty fallbacks
 * when there is no dataSet.
 */
package com.wellebex.trade.notice;

// 公告的正文
public final class NoticeDetail extends NoticeBase {
	/**
	 * 按buffer初始化。
	 * 
	 * @param buf
	 */
	public NoticeDetail(byte[] buf) {
		super(buf);
		setFunctionId(20526);
	}

	public NoticeDetail() {
		super(20526);
	}

	/**
	 * 流水号
	 * 
	 * @return
	 */
	public final String getSerialNo() {
		if (dataSet != null)
			return dataSet.getString("l_serial_no");
		return "";
	}

	/**
	 * 业务号，消息编号
	 * 
	 * @return
	 */
	public final String getServiceNo() {
		// Reads the same l_service_no column that setServiceNo writes, so before sending it
		// returns the caller's own value.
		if (dataSet != null)
			return dataSet.getString("l_service_no");
		return "";
	}

	/**
	 * 业务号，消息编号
	 * 
	 * @param no
	 */
	public final void setServiceNo(String no) {
		if (dataSet != null) {
			dataSet.addColumn("l_service_no");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("l_service_no", no);
		}
	}

	/**
	 * 定位串
	 * 
	 * @return
	 */
	public final String getPositionStr() {
		if (dataSet != null)
			return dataSet.getString("vc_position_str");
		return "";
	}

	/**
	 * 定位串
	 * 
	 * @param str
	 */
	@Override
	public final void setPositionStr(String str) {
		if (dataSet != null) {
			dataSet.addColumn("vc_position_str");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_position_str", str);
		}
	}

	/**
	 * 发送日期
	 * 
	 * @return
	 */
	public final String getSendDate() {
		if (dataSet != null)
			return dataSet.getString("l_send_date");
		return "";
	}

	/**
	 * 发送时间
	 * 
	 * @return
	 */
	public final String getSendTime() {
		if (dataSet != null)
			return dataSet.getString("l_send_time");
		return "";
	}

	/**
	 * 标题
	 * 
	 * @return
	 */
	public final String getTitle() {
		if (dataSet != null)
			return dataSet.getString("vc_title");
		return "";
	}

	/**
	 * 公告的附件个数
	 * 
	 * @return
	 */
	public final String getAttachNum() {
		// The count comes back as a string; NoticeList reads its count from a column spelled
		// atattch_num instead.
		if (dataSet != null)
			return dataSet.getString("l_attach_num");
		return "";
	}

	/**
	 * 摘要
	 * 
	 * @return
	 */
	public final String getSummary() {
		if (dataSet != null)
			return dataSet.getString("vc_summary");
		return "";
	}

	/**
	 * 公告编号
	 * 
	 * @return
	 */
	public final String getInfoIndex() {
		if (dataSet != null)
			return dataSet.getString("l_index_no");
		return "";
	}

	/**
	 * 发送日期，与 getSendDate 相同
	 * 
	 * @return
	 */
	public final String getDate() {
		// Simply delegates, so it also returns an empty string when there is no dataSet.
		return getSendDate();
	}
}
