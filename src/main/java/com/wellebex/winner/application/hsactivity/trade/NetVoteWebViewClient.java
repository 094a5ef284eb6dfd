/*
 * Each time a page starts loading, and after the default onPageStarted runs, this removes the
 * JavaScript interfaces named "accessibility" and "accessibilityTraversal" from the WebView.
 * removeJavascriptInterface needs API 11, which matches the TargetApi annotation.
 */
package com.wellebex.winner.application.hsactivity.trade;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NetVoteWebViewClient extends WebViewClient {

    final NetVoteMotionGuangDa activity;

    NetVoteWebViewClient(final NetVoteMotionGuangDa activity) {
        super();
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        view.removeJavascriptInterface("accessibility");
        view.removeJavascriptInterface("accessibilityTraversal");
    }

}
