/*
 * Requests one piece of a file through function 502 on module 104. The caller names the file by
 * vc_code and vc_filepath and picks the piece with l_offset and l_length, both written as longs.
 * The piece arrives as the string column vc_content.
 */
package com.wellebex.packet.request;

/**
 * 普通文件分包下载。
 */
public final class FileChunkRequest extends FundBase {
	public FileChunkRequest(byte[] buf) {
		super(buf);
		setFunctionId(502);
	}

	public FileChunkRequest() {
		super(502);
	}

	/**
	 * 当前分包尺寸
	 * 
	 * @param value
	 */
	public final void setLength(long value) {
		if (dataSet != null) {
			dataSet.addColumn("l_length");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateLong("l_length", value);
		}
	}

	/**
	 * 当前分包偏移量
	 * 
	 * @param value
	 */
	public final void setOffset(long value) {
		if (dataSet != null) {
			dataSet.addColumn("l_offset");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateLong("l_offset", value);
		}
	}

	/**
	 * 文件索引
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
	 * 文件路径
	 * 
	 * @param path
	 */
	public final void setFilepath(String path) {
		if (dataSet != null) {
			dataSet.addColumn("vc_filepath");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_filepath", path);
		}
	}

	/**
	 * 文件分包内容
	 * 
	 * @return
	 */
	public final String getContent() {
		// Returns the piece as a string; an empty string also results when there is no dataSet.
		if (dataSet != null)
			return dataSet.getString("vc_content");
		return "";
	}
}
