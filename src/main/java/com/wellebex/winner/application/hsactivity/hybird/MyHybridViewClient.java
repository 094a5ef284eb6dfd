/*
 * Hybrid WebView client that closes the hosting activity when MyHybridView recognizes an exit URL
 * and otherwise loads the URL in the current WebView.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.app.Activity;
import android.webkit.WebView;

import com.wellebex.hybrid.HybridWebView;
import com.wellebex.hybrid.HybridWebViewClient;
import com.wellebex.hybrid.api.Hybrid;

final class MyHybridViewClient extends HybridWebViewClient
{

    MyHybridViewClient(MyHybridView hybridView, Hybrid hybrid, HybridWebView webView)
    {
        super(hybrid, webView);
        this.hybridView = hybridView;
    }

    /**
     * 命中时关闭所在页面，否则在当前webview中加载该url
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // The hybrid view's context must be an Activity for the cast to work; every URL is
        // reported handled, so the base class never navigates on its own.
        if (MyHybridView.isExitUrl(this.hybridView, url))
        {
            ((Activity)this.hybridView.context).finish();
        }
        else{
            view.loadUrl(url);
        }
        return true;
    }
    final MyHybridView hybridView;
}
