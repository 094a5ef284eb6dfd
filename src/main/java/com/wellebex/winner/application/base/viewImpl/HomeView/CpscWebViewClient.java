/*
 * Keeps the home WebView on its own site: links whose scheme and host match the configured home
 * URL load in place, and other links go to an outside app through a view intent.
 */
package com.wellebex.winner.application.base.viewImpl.HomeView;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wellebex.winner.application.base.AppContext;

final class CpscWebViewClient extends WebViewClient {
    final CpscHomeView homeView;

    CpscWebViewClient(CpscHomeView cpscHomeView) {
        homeView = cpscHomeView;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {}

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Only pages of the home page's site load here, beside the cpschome bridge; others open outside
        Uri home = Uri.parse(AppContext.getInstance().getConfig().getString("web_url_home"));
        Uri link = Uri.parse(url);
        // The scheme must match too, so an http link to the https home host opens outside.
        if (TextUtils.equals(home.getScheme(), link.getScheme()) && TextUtils.equals(home.getHost(), link.getHost())) {
            webview.loadUrl(url);
        } else {
            webview.getContext().startActivity(new Intent(Intent.ACTION_VIEW, link));
        }
        // Returning true stops WebView from loading the URL again by itself.
        return true;
    }
}
