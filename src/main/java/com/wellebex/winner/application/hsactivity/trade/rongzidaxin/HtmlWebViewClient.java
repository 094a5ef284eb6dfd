/*
 * Web view client for the HTML trade page. It closes the activity's progress dialog when a page
 * finishes loading and keeps link navigation inside the same web view.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HtmlWebViewClient extends WebViewClient {
    final TradeHtmlActivity activity;

    HtmlWebViewClient(TradeHtmlActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the first one.
     */
    HtmlWebViewClient(TradeHtmlActivity activity, byte unused) {
        this(activity);
    }

    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#onPageFinished(android.webkit.WebView, java.lang.String)
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // 关闭对话框
        activity.dismissProgressDialog();
    }

    /* (non-Javadoc)
     * @see android.webkit.WebViewClient#shouldOverrideUrlLoading(android.webkit.WebView, java.lang.String)
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation in this web view instead of
        // handing it to another app. Each new page again ends with onPageFinished closing the
        // dialog.
        view.loadUrl(url);
        return true;
    }
}
