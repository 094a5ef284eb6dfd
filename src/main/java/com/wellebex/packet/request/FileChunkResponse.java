/*
 * Wraps the function-501 reply that describes a downloadable file on module 104. Only vc_code is
 * written. The length, offset, path and title come back in l_length, l_offset, vc_filepath and
 * vc_title.
 */
package com.wellebex.packet.request;

/**
 * 普通文件分包下载。
 */
public final class FileChunkResponse extends FundBase {
	public FileChunkResponse(byte[] buf) {
		super(buf);
		setFunctionId(501);
	}

	public FileChunkResponse() {
		super(501);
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
	 * 文件大小
	 * 
	 * @return
	 */
	public final long getFileLength() {
		// Reads the same l_length column that FileChunkRequest.setLength writes, returning 0 when
		// there is no dataSet.
		if (dataSet != null)
			return dataSet.getLong("l_length");
		return 0;
	}

	/**
	 * 文件偏移量
	 * 
	 * @return
	 */
	public final long getOffset() {
		if (dataSet != null)
			return dataSet.getLong("l_offset");
		return 0;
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
