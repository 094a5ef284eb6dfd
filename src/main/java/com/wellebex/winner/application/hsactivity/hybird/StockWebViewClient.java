package com.wellebex.winner.application.hsactivity.hybird;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stock page client: a sentinel URL closes the page, and titles are remembered for each URL.
 */
final class StockWebViewClient extends WebViewClient {
    final MyStockWebViewActivity activity;

    private StockWebViewClient(MyStockWebViewActivity paramActivity) {
        this.activity = paramActivity;
    }

    /**
     * The byte argument is not used.
     */
    StockWebViewClient(MyStockWebViewActivity paramActivity, byte marker) {
        this(paramActivity);
    }

    @Override
    public final void onPageFinished(WebView paramWebView, String paramString) {
        this.activity.dismissProgressDialog();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        boolean bool = true;
        // A null URL falls back to the default handling.
        if (paramString == null) {
            bool = super.shouldOverrideUrlLoading(null, (String) null);
        } else if (paramString.equals("http://back.location.example/")) {
            this.activity.finish();
        } else if (!paramString.startsWith("android://")) {
            if (!this.activity.noTitle) {
                this.activity.title = null;
                // Records the current title text under the outgoing URL, so it can be restored
                // when the user comes back to that URL.
                this.activity.urlTitleMap.put(paramString, this.activity.titleText.getText().toString());
                bool = super.shouldOverrideUrlLoading(paramWebView, paramString);
            } else {
                bool = super.shouldOverrideUrlLoading(paramWebView, paramString);
            }
        }
        return bool;
    }
}
