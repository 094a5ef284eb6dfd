/*
 * Record for named app events such as AppOpen and AppClose, holding name, value, carrier, OS name,
 * IP address and SDK version. The constructor fixes the type to "RUNTIME", and
 * CountlyManager.recordEvent fills every field before serializing through the inherited toJson.
 */
package com.dorvalia.countly;

/**
 * 运行事件记录
 *
 */
public final class RuntimeEvent extends CountlyEvent {
	/**事件名称*/
	private String eventName;
	/**事件值*/
	private String eventValue;
	/**运营商名称*/
	private String carrier;
	/**操作系统名称*/
	private String osName;
	/**IP地址*/
	private String ipAddress;
	/**SDK版本*/
	private String sdkVersion;

	protected RuntimeEvent(){
		super();
		this.setType("RUNTIME");
	}

	public final void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public final void setEventValue(String eventValue) {
		this.eventValue = eventValue;
	}

	public final void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public final void setOsName(String osName) {
		this.osName = osName;
	}

	public final void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public final void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}
}
