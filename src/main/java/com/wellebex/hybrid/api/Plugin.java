/*
 * Base for native plugins. HybridView creates them, sets the id and host, calls execute for the
 * page's calls, and calls onMessage and onOverrideUrlLoading for page events. Answers go back
 * through success or error.
 */
package com.wellebex.hybrid.api;

import org.json.JSONArray;

/**
 * Base of the native plugins a hybrid page calls by name. The hosting view sets {@link #hybrid}
 * before the first call.
 */
public abstract class Plugin {

	/** Name the page calls the plugin by. */
	public String id;

	/** The view hosting the page; gives the activity and runs scripts in the page. */
	public Hybrid hybrid;

	/**
	 * Runs an action of the plugin.
	 *
	 * @return the result, sent back to the page unless it is NO_RESULT
	 */
	public abstract PluginResult execute(String action, JSONArray args, String callbackId);

	/**
	 * Whether the action runs on the calling thread with its result returned at once; other actions
	 * run on a worker thread and answer through the page's callback.
	 */
	public boolean isSynch(String action) {
		// Default false, so every action runs on a worker thread unless a subclass overrides this.
		return false;
	}

	public void setContext(Hybrid hybrid) {
		this.hybrid = hybrid;
	}

	/** A page event posted to all plugins; the default ignores it. */
	public Object onMessage(String id, Object data) {
		// A non-null return stops the host from offering the event to later plugins.
		return null;
	}

	/** Returns true when the plugin takes the url instead of the web view. */
	public boolean onOverrideUrlLoading(String url) {
		return false;
	}

	/** Sends a result to the page's success callback. */
	public void success(PluginResult pluginResult, String callbackId) {
		// Before setContext there is no host, and the result is dropped; sendJavascript posts to
		// the UI thread, so worker threads may call this.
		if (hybrid != null) {
			hybrid.sendJavascript(pluginResult.toSuccessCallbackString(callbackId));
		}
	}

	/** Sends a result to the page's error callback. */
	public void error(PluginResult pluginResult, String callbackId) {
		if (hybrid != null) {
			hybrid.sendJavascript(pluginResult.toErrorCallbackString(callbackId));
		}
	}
}
