package com.wellebex.winner.application.hsactivity.hybird;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link inside the customer-service WebView.
 */
final class KeFuWebViewClient extends WebViewClient
{

    KeFuWebViewClient(KeFuHybridActivity paramNetStockActivity)
    {
        this.activity = paramNetStockActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
    {
        // Loads the URL in the same WebView and returns true, so no external browser is opened.
        paramWebView.loadUrl(paramString);
        return true;
    }

    @Override
    public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
    {
        // The page start and finish overrides only call the default behaviour.
        super.onPageStarted(paramWebView, paramString, paramBitmap);
    }

    @Override
    public final void onPageFinished(WebView paramWebView, String paramString)
    {
        super.onPageFinished(paramWebView, paramString);
    }

    final KeFuHybridActivity activity;
}
