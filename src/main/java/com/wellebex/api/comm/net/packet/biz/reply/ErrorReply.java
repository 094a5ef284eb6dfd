/*
 * Reply with function number 28018 that exposes error_no and error_info from its data set, each
 * returned as an empty string when the data set is null.
 */
package com.wellebex.api.comm.net.packet.biz.reply;

/**
 * 	错误回复
 */
public final class ErrorReply extends ReplyBase {

	/**
	 * @param packetData 报文数据
	 */
	public ErrorReply(byte[] packetData) {
		super(packetData);
		setFunctionId(28018);
	}
	
	public ErrorReply() {
		super(28018);
	}

	/**
	 * @return 错误代码
	 */
	public final String getErrorNo(){
		return dataSet != null ? dataSet.getString("error_no") : "";
	}
	
	/** 
	 *  {@inheritDoc}
	 */
	@Override
	public final String getErrorInfo(){
		return dataSet != null ? dataSet.getString("error_info") : "";
	}
}
