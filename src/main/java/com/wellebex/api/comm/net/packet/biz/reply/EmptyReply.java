/*
 * Reply with function number 1011 and no fields of its own; the module number comes from
 * ReplyBase.
 */
package com.wellebex.api.comm.net.packet.biz.reply;

/**
 * 空回复
 */
public final class EmptyReply extends ReplyBase {

	/**
	 * @param packetData 报文数据
	 */
	public EmptyReply(byte[] packetData) {
		super(packetData);
		setFunctionId(1011);
	}
	
	public EmptyReply() {
		super(1011);
	}

}
