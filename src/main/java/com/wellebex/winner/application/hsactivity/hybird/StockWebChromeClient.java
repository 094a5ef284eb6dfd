/*
 * Chrome client for MyStockWebViewActivity whose title callback only passes through to the base
 * class, so this client itself does nothing with received page titles.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class StockWebChromeClient extends WebChromeClient {
    final MyStockWebViewActivity activity;

    StockWebChromeClient(MyStockWebViewActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public final void onReceivedTitle(WebView paramWebView, String paramString) {
        super.onReceivedTitle(paramWebView, paramString);
    }
}
