package com.wellebex.trade.notice;

import com.wellebex.net.packet.ResponsePacket;

// 请求包
public class NoticeBase extends ResponsePacket {
	/**
	 * 按buffer初始化。
	 * 
	 * @param buf
	 */
	public NoticeBase(byte[] buf) {
		super(buf);
		setModuleId(100);
	}

	/**
	 * @param type
	 */
	public NoticeBase(int type) {
		super(100, type);
	}

	/**
	 * l_request_num
	 * 
	 * @param value
	 */
	public final void setRequestNum(int value) {
		if (dataSet != null) // 以类型码 73 写入字段值
			dataSet.putValue("l_request_num", 73, Integer.valueOf(value));
	}

	/**
	 * 定位串
	 * 
	 * @param str
	 */
	public void setPositionStr(String str) {
		if (dataSet != null)
			dataSet.setString("vc_position_str", str);
	}

}
