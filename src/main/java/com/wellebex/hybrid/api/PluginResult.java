/*
 * Carries a plugin's answer back to the page as JSON text. The status is kept as the enum ordinal,
 * which also indexes StatusMessages, and the message is stored already encoded, so getJSONString
 * can splice both in unchanged. The callback strings wrap that JSON in a call to the page's Hybrid
 * object.
 */
package com.wellebex.hybrid.api;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Result of a plugin action as it goes back to the page: a status, a message (JSON text) and
 * whether the page's callback stays registered for later results.
 */
public class PluginResult {

	public enum Status {
		NO_RESULT, OK, CLASS_NOT_FOUND_EXCEPTION, ILLEGAL_ACCESS_EXCEPTION, INSTANTIATION_EXCEPTION,
		MALFORMED_URL_EXCEPTION, IO_EXCEPTION, INVALID_ACTION, JSON_EXCEPTION, ERROR
	}

	/**
	 * Must follow the enum order: entry i is the text for ordinal i, so JSON_EXCEPTION, ordinal 8,
	 * reads JSON error.
	 */
	public static final String[] StatusMessages = new String[] { "No result", "OK", "Class not found",
			"Illegal access", "Instantiation error", "Malformed url", "IO error", "Invalid action",
			"JSON error", "Error" };

	/** Shared results without a message, for actions that only report the outcome. */
	public static final PluginResult OK = new PluginResult(Status.OK);
	public static final PluginResult JSON_EXCEPTION = new PluginResult(Status.JSON_EXCEPTION);

	private final int status;
	private final String message;
	/**
	 * Starts false; because the OK and JSON_EXCEPTION instances are shared, a change to them is
	 * seen by every user.
	 */
	private boolean keepCallback = false;

	public PluginResult(Status status) {
		this.status = status.ordinal();
		// Strings are quoted into JSON string literals so that getJSONString stays valid JSON; the
		// array and object forms are already JSON and are kept raw.
		this.message = JSONObject.quote(StatusMessages[this.status]);
	}

	public PluginResult(Status status, String message) {
		this.status = status.ordinal();
		this.message = JSONObject.quote(message);
	}

	public PluginResult(Status status, JSONArray message) {
		this.status = status.ordinal();
		this.message = message.toString();
	}

	public PluginResult(Status status, JSONObject message) {
		this.status = status.ordinal();
		this.message = message.toString();
	}

	public void setKeepCallback(boolean b) {
		this.keepCallback = b;
	}

	public boolean getKeepCallback() {
		return this.keepCallback;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Example: new PluginResult(Status.OK) gives {"status":1,"message":"OK","keepCallback":false}.
	 */
	public String getJSONString() {
		return "{\"status\":" + this.status + ",\"message\":" + this.message + ",\"keepCallback\":"
				+ this.keepCallback + "}";
	}

	public String toSuccessCallbackString(String callbackId) {
		// The callback id is quoted as a JSON string so the statement stays valid script; the page
		// must define Hybrid.callbackSuccess and Hybrid.callbackError.
		return "Hybrid.callbackSuccess(" + JSONObject.quote(callbackId) + "," + getJSONString() + ");";
	}

	public String toErrorCallbackString(String callbackId) {
		return "Hybrid.callbackError(" + JSONObject.quote(callbackId) + ", " + getJSONString() + ");";
	}
}
