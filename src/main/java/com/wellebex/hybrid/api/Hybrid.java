package com.wellebex.hybrid.api;

import android.app.Activity;

/**
 * What a plugin and the web clients see of the view that hosts them.
 */
public interface Hybrid {

	/** The activity the hybrid page is shown in. */
	Activity getActivity();

	/** Runs the script in the page (on the UI thread). */
	void sendJavascript(String statement);

	/** Hands a page event (onPageStarted, onPageFinished, ...) to every plugin. */
	Object postMessage(String id, Object data);

	/** Lets the plugins take a url the page is about to load; true when one did. */
	boolean onOverrideUrlLoading(String url);
}
