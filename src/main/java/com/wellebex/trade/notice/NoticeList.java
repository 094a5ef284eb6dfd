/*
 * Lists notices through function 730011 on module 100. The request can carry paging in two forms,
 * start and limit or page_no and page_size, plus a service number. Reply columns here have no l_
 * or vc_ prefixes, unlike NoticeDetail, so the two classes read differently named columns for the
 * same ideas. getDate and getInfoIndex are aliases for getSendDate and getIndexNo.
 */
package com.wellebex.trade.notice;

// 公告的列表
public final class NoticeList extends NoticeBase {
	/**
	 * 按buffer初始化。
	 * 
	 * @param buf
	 */
	public NoticeList(byte[] buf) {
		super(buf);
		setFunctionId(730011);
	}

	public NoticeList() {
		super(730011);
	}

	/**
	 * 每页条数
	 * 
	 * @param limit
	 */
	public final void setLimit(String limit) {
		if (dataSet != null) {
			dataSet.addColumn("limit");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("limit", limit);
		}
	}

	/**
	 * 业务号，消息编号
	 * 
	 * @param no
	 */
	public final void setServiceNo(String no) {
		if (dataSet != null) {
			dataSet.addColumn("service_no");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("service_no", no);
		}
	}

	/**
	 * 开始位置
	 * 
	 * @param start
	 */
	public final void setStart(String start) {
		if (dataSet != null) {
			dataSet.addColumn("start");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("start", start);
		}
	}

	/**
	 * 公告的附件个数
	 * 
	 * @return
	 */
	public final String getAttachNum() {
		// Reads atattch_num as spelled; changing the spelling would read a column the reply does
		// not carry.
		if (dataSet != null)
			return dataSet.getString("atattch_num");
		return "";
	}

	/**
	 * 公告编号
	 * 
	 * @return
	 */
	public final String getIndexNo() {
		if (dataSet != null)
			return dataSet.getString("index_no");
		return "";
	}

	/**
	 * 发送日期
	 * 
	 * @return
	 */
	public final String getSendDate() {
		if (dataSet != null)
			return dataSet.getString("send_date");
		return "";
	}

	/**
	 * 发送时间
	 * 
	 * @return
	 */
	public final String getSendTime() {
		if (dataSet != null)
			return dataSet.getString("send_time");
		return "";
	}

	/**
	 * 摘要
	 * 
	 * @return
	 */
	public final String getSummary() {
		if (dataSet != null)
			return dataSet.getString("summary");
		return "";
	}

	/**
	 * 公告标题
	 * 
	 * @return
	 */
	public final String getTitle() {
		if (dataSet != null)
			return dataSet.getString("title");
		return "";
	}

	/**
	 * 页码
	 * 
	 * @param value
	 */
	public final void setPageNo(String value) {
		if (dataSet != null) {
			dataSet.addColumn("page_no");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("page_no", value);
		}
	}

	/**
	 * 每页条数（按页）
	 * 
	 * @param value
	 */
	public final void setPageSize(String value) {
		if (dataSet != null) {
			dataSet.addColumn("page_size");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("page_size", value);
		}
	}

	/**
	 * 流水号
	 * 
	 * @return
	 */
	public final String getSerialNo() {
		if (dataSet != null)
			return dataSet.getString("serial_no");
		return "";
	}

	/**
	 * 业务号，消息编号
	 * 
	 * @return
	 */
	public final String getServiceNo() {
		// Reads the same service_no column setServiceNo writes, so before sending it returns the
		// caller's own value.
		if (dataSet != null)
			return dataSet.getString("service_no");
		return "";
	}

	/**
	 * 定位串
	 * 
	 * @return
	 */
	public final String getPositionStr() {
		if (dataSet != null)
			return dataSet.getString("position_str");
		return "";
	}

	/**
	 * 正文
	 * 
	 * @return
	 */
	public final String getContent() {
		// Returns the notice body from the content column, or an empty string when there is no
		// dataSet.
		if (dataSet != null)
			return dataSet.getString("content");
		return "";
	}

	/**
	 * 发送日期，与 getSendDate 相同
	 * 
	 * @return
	 */
	public final String getDate() {
		// Delegates, so the fallback is also an empty string when there is no dataSet.
		return getSendDate();
	}

	/**
	 * 公告编号，与 getIndexNo 相同
	 * 
	 * @return
	 */
	public final String getInfoIndex() {
		// Delegates to getIndexNo and reads index_no, not the l_index_no that NoticeDetail uses.
		return getIndexNo();
	}
}
