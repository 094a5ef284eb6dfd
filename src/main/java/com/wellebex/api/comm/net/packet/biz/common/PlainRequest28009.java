/*
 * Request for function 28009 with no fields of its own; both constructors only fix the function
 * number.
 */
package com.wellebex.api.comm.net.packet.biz.common;

import com.wellebex.common.net.packet.core.request.SimpleRequestBase;

public final class PlainRequest28009 extends SimpleRequestBase {

	/**
	 * @param requestBuffer 报文数据
	 */
	public PlainRequest28009(byte[] requestBuffer) {
		super(requestBuffer);
		setFunctionId(28009);
	}
	
	public PlainRequest28009() {
		super(28009);
	}

}
