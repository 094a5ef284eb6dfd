/*
 * Fetches the attachment details of one notice through function 730012 on module 100. The caller
 * writes index_no, then reads the extension, path, size and real file name. These come back in
 * columns spelled atattch_ext, atattch_path and atattch_size, and are returned as strings.
 */
package com.wellebex.trade.notice;

// 附件下载
public final class AttachmentInfo extends NoticeBase {
	/**
	 * 按buffer初始化。
	 * 
	 * @param buf
	 */
	public AttachmentInfo(byte[] buf) {
		super(buf);
		setFunctionId(730012);
	}

	public AttachmentInfo() {
		super(730012);
	}

	/**
	 * 消息编号
	 * 
	 * @param no
	 */
	public final void setIndexNo(String no) {
		if (dataSet != null) {
			dataSet.addColumn("index_no");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("index_no", no);
		}
	}

	/**
	 * 附件后缀
	 * 
	 * @return
	 */
	public final String getAttachExt() {
		if (dataSet != null)
			return dataSet.getString("atattch_ext");
		return "";
	}

	/**
	 * 附件路径
	 * 
	 * @return
	 */
	public final String getAttachPath() {
		if (dataSet != null)
			return dataSet.getString("atattch_path");
		return "";
	}

	/**
	 * 附件文件大小
	 * 
	 * @return
	 */
	public final String getAttachSize() {
		// The size comes back as a string, so callers parse it if they need a number.
		if (dataSet != null)
			return dataSet.getString("atattch_size");
		return "";
	}

	/**
	 * 附件实际的文件名
	 * 
	 * @return
	 */
	public final String getRealFileName() {
		if (dataSet != null)
			return dataSet.getString("real_file_name");
		return "";
	}
}
