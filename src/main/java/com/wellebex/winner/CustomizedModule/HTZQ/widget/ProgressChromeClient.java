/*
 * WebChromeClient for MyWebView that forwards each load progress value to the view's progress
 * animator. It also writes received page titles into a title view when one is set.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.widget;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

final class ProgressChromeClient extends WebChromeClient {
    final MyWebView webView;
    private TextView titleView;

    ProgressChromeClient(MyWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleView != null) {
            titleView.setText(title);
        }

    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (webView.progressHelper != null)
            webView.progressHelper.addProgress(newProgress);
    }
}
