/*
 * Incident record holding a reason and a duration; the constructor sets type "INCIDENT", and
 * recordIncident fills it before serializing.
 */
package com.dorvalia.countly;

public final class IncidentEvent extends CountlyEvent {
	private String reason;
	private long duration;

	protected IncidentEvent(){
		super();
		this.setType("INCIDENT");
	}
	
	/**
	 * 设置引发事故原因
	 * 
	 * @param reason
	 * 		事故原因
	 */
	public final void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * 重置事故持续时长
	 */
	public final void resetDuration() {
		duration = 0;
	}
}
