/*
 * Both constructors apply the same settings through setup. HybridView creates one per view and
 * sends every plugin callback through sendJavascript, which queues the script on the view's
 * message queue instead of running it on the caller's thread.
 */
package com.wellebex.hybrid;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The web view of a hybrid page: scripts and DOM storage on, and a way to run script from any
 * thread.
 */
public class HybridWebView extends WebView {

	public HybridWebView(Context context) {
		super(context);
		setup();
	}

	public HybridWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}

	private void setup() {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		// the platform's own bridges are not exposed to the page
		removeJavascriptInterface("searchBoxJavaBridge_");
		removeJavascriptInterface("accessibility");
		removeJavascriptInterface("accessibilityTraversal");
	}

	/** Runs the statement in the page; posted so that callers on any thread may use it. */
	public void sendJavascript(final String statement) {
		post(new Runnable() {
			@Override
			public void run() {
				// A javascript: url runs the statement in the current page instead of navigating
				// away.
				loadUrl("javascript:" + statement);
			}
		});
	}
}
