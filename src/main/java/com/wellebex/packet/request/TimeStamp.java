/*
 * Reads the server time stamp as a string through function 203 on module 104, returning an empty
 * string when there is no dataSet.
 */
package com.wellebex.packet.request;

/**
 * 获取服务器时间戳。
 */
public final class TimeStamp extends FundBase {
	public TimeStamp(byte[] buf) {
		super(buf);
		setFunctionId(203);
	}

	public TimeStamp() {
		super(203);
	}

	/**
	 * 时间戳。
	 * 
	 * @return
	 */
	public final String getTimeStamp() {
		if (dataSet != null)
			return dataSet.getString("time_stamp");
		return "";
	}
}
