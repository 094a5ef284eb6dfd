/*
 * Web client for the risk book page: when a page finishes it closes the progress dialog and
 * enables the agree check box, and it keeps every followed link in the same WebView.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class RiskbookWebViewClient extends WebViewClient {
	final OtcRiskbookActivity activity;

	private RiskbookWebViewClient(OtcRiskbookActivity riskBookactivity) {
		activity = riskBookactivity;
	}

	RiskbookWebViewClient(OtcRiskbookActivity otcRiskbookActivity, byte flag) {
		this(otcRiskbookActivity);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.dismissProgressDialog();
		activity.agreeCheckBox.setEnabled(true);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true after loading the link here keeps the system from handing it to another
		// app.
		return true;
	}

}
