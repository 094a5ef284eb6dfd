/*
 * Abstract WebViewClient base that keeps a context and content view for subclasses. It sends load
 * errors to the subclass's showError, opens tel: links with an ACTION_VIEW intent instead of
 * loading them, and cancels loading on SSL certificate errors.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Webview基类
 */
public abstract class BaseWebViewClient extends WebViewClient {
    protected View contentView;
    protected Context context;

    public BaseWebViewClient(Context context, View view) {
        this.contentView = view;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    /**
     * 发生错误
     */
    abstract public void showError(WebView view, String failingUrl);

    /**
     * Only the overload taking an integer error code and a URL string is overridden, so showError
     * receives the failing URL directly.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        showError(view, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null URL is passed to the base class with a null view instead of being checked
        // further.
        if (url == null) return super.shouldOverrideUrlLoading(null, (String) null);
        // Returning true after starting the intent stops the WebView from trying to load the tel:
        // link itself.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(url));
            context.startActivity(intent);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    //证书校验失败时取消加载
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

}
