/*
 * WebViewClient for KeFuHybridActivity that loads every requested URL in the same WebView and
 * reports it handled; page start and finish only call the base class.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class KeFuWebViewClient extends WebViewClient
{

    KeFuWebViewClient(KeFuHybridActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Loading here and returning true keeps each navigation inside this WebView instead of
        // leaving it to default handling.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
    }

    final KeFuHybridActivity activity;
}
