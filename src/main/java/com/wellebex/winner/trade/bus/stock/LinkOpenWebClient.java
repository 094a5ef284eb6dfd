/*
 * WebViewClient that loads a followed link's URL in the same WebView itself and then returns false
 * from the override.
 */
package com.wellebex.winner.trade.bus.stock;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient — 点击链接在当前 view 中加载
 */
final class LinkOpenWebClient extends WebViewClient {
    final AbstractTradeStockEntrustPage page;

    LinkOpenWebClient(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return false;
    }
}
