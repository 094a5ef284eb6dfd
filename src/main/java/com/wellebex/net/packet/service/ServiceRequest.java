/*
 * Base for service-module requests: module id 101. The numeric constructor starts with a fresh
 * dataset from ResponsePacket, while the byte-array one decodes the bytes first.
 */
package com.wellebex.net.packet.service;

import com.wellebex.net.packet.ResponsePacket;

public class ServiceRequest extends ResponsePacket {

	public ServiceRequest(byte[] bytes) {
		super(bytes);
		setModuleId(101);
	}

	public ServiceRequest(int functionId) {
		super(101, functionId);
	}
}
