/*
 * Common fields for the events recorded here, turned into JSON by Gson in toJson. The subclasses
 * in this package set the type in their constructors and add their own fields.
 */
package com.dorvalia.countly;

import com.google.gson.Gson;
import com.google.gson.JsonNull;

import java.io.StringWriter;
import java.util.Map;

/**
 * 事件基类
 *
 */
public class CountlyEvent {
	/**设备ID*/
	private String deviceId;
	/**事件发生时间*/
	private Long   timestamp;
	/**父节点*/
	private String parentId = "";
	/**会话ID*/
	private String sessionId;
	
	/**事件类型：CLIENT、INCIDENT、PAGE、RUNTIME、USERINFO*/
	private String type;
	/**运营商*/
	private String operator;
	
	/**扩展属性对应JSON*/
	private Map segmentation;
	
	protected CountlyEvent(){}

	public final String getParentId() {
		return parentId;
	}

	public final void setParentId(String parentId) {
		this.parentId = parentId;
	}
	
	public final void setType(String type) {
		this.type = type;
	}

	public final void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	public final void setTimestamp(Long timestamp) {
		this.timestamp = timestamp;
	}
	
	/**
	 * 获取JSON格式事件信息
	 * 
	 * @return JSON字符串
	 */
	public final String toJson(){
		Gson serializer = new Gson();
		String json;
		if (this == null){
			//serialize null
			JsonNull nullObject = JsonNull.INSTANCE;
			StringWriter writer = new StringWriter();
			serializer.toJson(nullObject, writer);
			json = writer.toString();
			return json;
		}else{
			StringWriter writer = new StringWriter();
			// Passing getClass() makes Gson serialize the runtime subclass, so fields such as
			// pageName or reason appear beside these base fields. With Gson defaults, null fields
			// are left out, while parentId, which starts as "", is always written.
			serializer.toJson(this, getClass(), writer);
			json = writer.toString();
		}
		return json;
	}
	
	/**
	 * 清理扩展属性
	 */
	public final void clearSegmentation(){
		// A null segmentation is omitted from the JSON under Gson's defaults.
		segmentation = null;
	}

	/**
	 * 设置会话ID
	 * 
	 * @param sessionId
	 * 		会话ID
	 */
	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * 设置网络运营商
	 * 
	 * @param operator
	 * 		运营商
	 */
	public final void setOperator(String operator) {
		this.operator = operator;
	}
}
