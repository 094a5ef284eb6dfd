/*
 * Holds a packet's header values (module, function and session ids and a header map), its raw body
 * bytes and an error message, and exposes them through ResponseMessage. Subclasses build requests
 * from a module and function id, or from received bytes. ResponsePacket replaces the raw body
 * handling with dataset encoding and decoding.
 */
package com.wellebex.net.packet;

import com.wellebex.sdk.net.api.response.ResponseMessage;

import java.util.Map;

/**
 * Holds the header values and raw body of a packet.
 */
public class BasePacket implements ResponseMessage {
	/**
	 * Both sessionId and fieldMap are private and this class never assigns them, so getSessionId
	 * always returns 0 and getHeaders always returns null.
	 */
	private int sessionId = 0;
	private int moduleId = 0;
	private int functionId = 0; 
	private Map<String,String> fieldMap = null;
	private byte[] payload;
	private String errorInfo;
	
	public BasePacket() {
		
	}
	
	protected BasePacket(int moduleId, int functionId) {
		this.moduleId = moduleId;
		this.functionId = functionId;
	}
	
	/**
	 * This stores the array reference as it is, without decoding or copying it.
	 */
	public BasePacket(byte[] bytes) {
		payload = bytes;
	}

	public final void setFunctionId(int functionId) {
		this.functionId = functionId;
	}

	public final void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	@Override
	public final int getFunctionId() {
		return functionId;
	}

	@Override
	public final int getModuleId() {
		return moduleId;
	}

	@Override
	public final int getSessionId() {
		return sessionId;
	}

	@Override
	public final Map<String,String> getHeaders() {
		return fieldMap;
	}
	
	@Override
	public byte[] getBody() {
		return payload;
	}

	/**
	 * The base version only stores the reference and always returns true. ResponsePacket overrides
	 * it to decode the bytes instead.
	 */
	public boolean setBytes(byte[] bytes) {
		this.payload = bytes;
		return true;
	}

	/**
	 * This stays null until setErrorInfo is called, and ResponsePacket treats null as the signal
	 * to fall back to the data.
	 */
	public String getErrorInfo() {
		return errorInfo;
	}
	
	public final void setErrorInfo(String errorInfo){
		this.errorInfo = errorInfo;
	}
}
