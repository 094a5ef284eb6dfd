/*
 * Queries a file by name through function 303 on module 104 and returns its content from
 * vc_file_content, either as a string or as raw bytes.
 */
package com.wellebex.packet.request;

/**
 * 文件内容查询。
 */
public final class FileContent extends FundBase {
	public FileContent(byte[] buf) {
		super(buf);
		setFunctionId(303);
	}

	public FileContent() {
		super(303);
	}

	/**
	 * 文件名
	 * 
	 * @return
	 */
	public final String getFileName() {
		if (dataSet != null)
			return dataSet.getString("vc_file_name");
		return "";
	}

	/**
	 * 文件名
	 * 
	 * @param name
	 */
	public final void setFileName(String name) {
		if (dataSet != null) {
			dataSet.addColumn("vc_file_name");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_file_name", name);
		}
	}

	/**
	 * 文件内容
	 * 
	 * @return
	 */
	public final String getFileContent() {
		if (dataSet != null)
			return dataSet.getString("vc_file_content");
		return "";
	}

	/**
	 * 文件字节
	 * 
	 * @return
	 */
	public final byte[] getFileBytes() {
		// Reads the same column as getFileContent but as a byte array, and returns null rather
		// than an empty array when there is no dataSet.
		if (dataSet != null)
			return dataSet.getBytes("vc_file_content");
		return null;
	}
}
