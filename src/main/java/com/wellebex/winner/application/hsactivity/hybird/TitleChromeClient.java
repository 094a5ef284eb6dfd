/*
 * Chrome client that copies each received page title into a title TextView whenever one is set;
 * WinnerWebView installs it as its chrome client.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 包含标题显示的WebChromeClient
 */
public final class TitleChromeClient extends WebChromeClient {
	private TextView titleView;

	public TitleChromeClient() {

	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (titleView != null) {
			titleView.setText(title);
		}
	}
}
