/*
 * WebViewClient that loads a followed link's URL in the same WebView itself and then returns false
 * from the override.
 */
package com.wellebex.winner.trade.bus.stock;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient 同视加载 — 点击链接就在原 view 加载
 */
final class SameViewWebClient extends WebViewClient {
    final AbstractTradeStockEntrustPage page;

    SameViewWebClient(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return false;
    }
}
