/*
 * Base for replies. Both constructors tie the packet to module 118: one sets it after the buffer
 * constructor of ResponsePacket has run, the other passes it with a function number.
 */
package com.wellebex.api.comm.net.packet.biz.reply;

import com.wellebex.net.packet.ResponsePacket;

/**
 * 普通回复
 */
public class ReplyBase extends ResponsePacket {

    /**
     * @param status 报文数据
     */
    public ReplyBase(byte[] status) {
    	super(status);
        setModuleId(118);
    }
	/**
	 * @param functionid 功能号
	 */
	public ReplyBase(int functionid) {
		super(118, functionid);
	}
}
