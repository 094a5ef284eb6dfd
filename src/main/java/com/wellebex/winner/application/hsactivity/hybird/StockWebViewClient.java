package com.wellebex.winner.application.hsactivity.hybird;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stock page client: a sentinel URL closes the page, and titles are remembered for each URL.
 */
final class StockWebViewClient extends WebViewClient {
    final MyStockWebViewActivity activity;

    private StockWebViewClient(MyStockWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is not used.
     */
    StockWebViewClient(MyStockWebViewActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        this.activity.dismissProgressDialog();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled = true;
        // A null URL falls back to the default handling.
        if (url == null) {
            handled = super.shouldOverrideUrlLoading(null, (String) null);
        } else if (url.equals("http://back.location.example/")) {
            this.activity.finish();
        } else if (!url.startsWith("android://")) {
            if (!this.activity.noTitle) {
                this.activity.title = null;
                // Records the current title text under the outgoing URL, so it can be restored
                // when the user comes back to that URL.
                this.activity.urlTitleMap.put(url, this.activity.titleText.getText().toString());
                handled = super.shouldOverrideUrlLoading(view, url);
            } else {
                handled = super.shouldOverrideUrlLoading(view, url);
            }
        }
        return handled;
    }
}
