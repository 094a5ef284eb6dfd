/*
 * Keeps link navigation inside the agreement WebView by loading each requested URL into it.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AgreementWebViewClient extends WebViewClient {
	final AgreementSignEntrustView view;

	AgreementWebViewClient(final AgreementSignEntrustView view) {
		this.view = view;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// The WebView parameter hides the field, so the URL loads in the WebView that raised the
		// event.
		view.loadUrl(url);
		return false;
	}
}
