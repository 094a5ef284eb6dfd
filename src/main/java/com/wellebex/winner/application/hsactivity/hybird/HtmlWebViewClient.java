/*
 * WebViewClient for HtmlActivity that dismisses the progress dialog when a page finishes and
 * returns true for every URL, so the WebView does not follow links itself.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HtmlWebViewClient extends WebViewClient {
    final HtmlActivity activity;

    private HtmlWebViewClient(HtmlActivity paramHtmlActivity) {
        this.activity = paramHtmlActivity;
    }

    /**
     * The byte parameter only selects this package-visible constructor; its value is not read.
     */
    HtmlWebViewClient(HtmlActivity paramHtmlActivity, byte marker) {
        this(paramHtmlActivity);
    }

    @Override
    public final void onPageFinished(WebView paramWebView, String paramString) {
        this.activity.dismissProgressDialog();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        if (paramString.startsWith("android://")) ;
        return true;
    }
}
