/*
 * Holds the device and app details for a session-start record: model, brand, app name and version,
 * screen resolution and OS version. The constructor fixes the type to "CLIENT", and the inherited
 * toJson lets Gson serialize these fields.
 */
package com.dorvalia.countly;

/**
 * 客户端信息记录
 *
 */
public final class ClientEvent extends CountlyEvent {
	private String model;
	private String brand;
	private String appName;
	private String appVersion;
	private String resolution;
	private String osVersion;
	
	protected ClientEvent(){
		super();
		this.setType("CLIENT");
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public final void setBrand(String brand) {
		this.brand = brand;
	}

	public final void setModel(String model) {
		this.model = model;
	}

	public final void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public final void setResolution(String resolution) {
		this.resolution = resolution;
	}
	
	
}
