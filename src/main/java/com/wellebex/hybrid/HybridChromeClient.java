/*
 * Passes page title changes to the host's postMessage, where plugins can react, and writes the
 * script console output to the hybrid log with its source and line.
 */
package com.wellebex.hybrid;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.wellebex.hybrid.api.Hybrid;
import com.wellebex.hybrid.api.LOG;

/**
 * Chrome client of a hybrid page: passes the page title to the plugins and writes the page's
 * console to the log.
 */
public class HybridChromeClient extends WebChromeClient {

	private static final String TAG = "HybridChromeClient";

	protected final Hybrid hybrid;

	public HybridChromeClient(Hybrid hybrid) {
		this.hybrid = hybrid;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (hybrid != null) {
			hybrid.postMessage("onReceivedTitle", title);
		}
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		LOG.d(TAG, consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + " " + consoleMessage.message());
		return true;
	}
}
