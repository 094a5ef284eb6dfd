/*
 * Routes link clicks in the page. A URL containing ".php" installs a NetVoteDownloadListener on
 * the activity's WebView, and any other URL is loaded into the same view. It always returns false.
 */
package com.wellebex.winner.application.hsactivity.trade;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NetVoteUrlOverrideClient extends WebViewClient {

    final NetVoteMotionGuangDa activity;

    NetVoteUrlOverrideClient(final NetVoteMotionGuangDa activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String urlStr) {
        // F10点击打开文档处理
        if (urlStr.contains(".php")) {
            activity.webView.setDownloadListener(new NetVoteDownloadListener(this));
        } else {
            view.loadUrl(urlStr);
        }
        return false;
    }

}
