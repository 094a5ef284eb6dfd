/*
 * Pages through a file list with function 50891 on module 100. The caller writes a code string and
 * a position string, then reads each row's group, index number, send date, path and title, with
 * error text in error_info. Every getter returns an empty string when there is no dataSet.
 */
package com.wellebex.trade.notice;

// 文件列表
public final class FileNotice extends NoticeBase {
	/**
	 * 按buffer初始化。
	 * 
	 * @param buf
	 */
	public FileNotice(byte[] buf) {
		super(buf);
		setFunctionId(50891);
	}

	public FileNotice() {
		super(50891);
	}

	/**
	 * 代码串
	 * 
	 * @param code
	 */
	public final void setCode(String code) {
		if (dataSet != null) {
			dataSet.addColumn("vc_code_str");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_code_str", code);
		}

	}

	/**
	 * 用于翻页标示当前位置。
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
	 * 分组
	 * 
	 * @return
	 */
	public final String getGroup() {
		if (dataSet != null)
			return dataSet.getString("c_group");
		return "";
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
	 * 公文编号
	 * 
	 * @return
	 */
	public final String getIndexNo() {
		if (dataSet != null)
			return dataSet.getString("l_index_no");
		return "";
	}

	/**
	 * 发文日期
	 * 
	 * @return
	 */
	public final String getSendDate() {
		if (dataSet != null)
			return dataSet.getString("l_send_date");
		return "";
	}

	/**
	 * 文件下载路径
	 * 
	 * @return
	 */
	public final String getFilepath() {
		if (dataSet != null)
			return dataSet.getString("vc_filepath");
		return "";
	}

	/**
	 * 文件标题
	 * 
	 * @return
	 */
	public final String getTitle() {
		if (dataSet != null)
			return dataSet.getString("vc_title");
		return "";
	}
}
