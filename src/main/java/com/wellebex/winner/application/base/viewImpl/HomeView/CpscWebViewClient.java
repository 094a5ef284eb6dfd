/*
 * WebViewClient for CpscHomeView that loads every requested URL in the same WebView and does
 * nothing when a page finishes.
 */
package com.wellebex.winner.application.base.viewImpl.HomeView;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class CpscWebViewClient extends WebViewClient {
    final CpscHomeView homeView;

    CpscWebViewClient(CpscHomeView cpscHomeView) {
        homeView = cpscHomeView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {}

    /**
     * Returning true after loadUrl tells the WebView the load is handled here, so no other app is
     * asked to open the link.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        webview.loadUrl(url);
        return true;
    }
}
