/*
 * Forwards WebView navigation events to a Hybrid host, which in HybridView offers them to the
 * plugins; onPageFinished and onReceivedError also disarm HybridView's load timeout.
 */
package com.wellebex.hybrid;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.hybrid.api.Hybrid;

/**
 * Passes the page's load events to the plugins and lets them take urls before the web view loads
 * them.
 */
public class HybridWebViewClient extends WebViewClient {

	protected final Hybrid hybrid;

	protected final HybridWebView webView;

	public HybridWebViewClient(Hybrid hybrid, HybridWebView webView) {
		this.hybrid = hybrid;
		this.webView = webView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// True stops the web view from loading the url; with no host, or with no plugin that
		// claims the url, it loads as usual.
		if (hybrid != null && hybrid.onOverrideUrlLoading(url)) {
			return true;
		}
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (hybrid != null) {
			hybrid.postMessage("onPageStarted", url);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (hybrid != null) {
			hybrid.postMessage("onPageFinished", url);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (hybrid != null) {
			hybrid.postMessage("onReceivedError", failingUrl);
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// a page with a bad certificate is not shown
		handler.cancel();
	}
}
